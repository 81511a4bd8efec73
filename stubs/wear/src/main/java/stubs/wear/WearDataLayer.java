/*
 * Routes the app's Wearable client calls to shared static state: items are stored as files under
 * dir, data listeners go in one list, sent messages go in sentToOtherEnd, and change events are
 * posted to the main looper. Clients are allocated without their constructors, so only the
 * overridden methods work and the rest throw. use clears listeners, messages and the connected
 * flag but never the puts counter.
 */
package stubs.wear;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.MessageOptions;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Wear data layer (Google Play services' Wearable API: its clients need Play
 * services, absent on this host, so their calls never complete) and for the paired device at its
 * other end. It is installed as Robolectric's shadow of com.google.android.gms.wearable.Wearable
 * (src/test/resources/robolectric.properties: shadows = stubs.wear.WearDataLayer, instrumentedPackages =
 * com.google.android.gms.wearable, for the phone app and the watch app alike),
 * so the app's own calls Wearable.getDataClient/getMessageClient/getNodeClient/getCapabilityClient
 * get this stand-in's clients and the app's code is otherwise unchanged.
 *
 * The data layer keeps one data item per path, as the real one does, in a folder that outlives a run
 * (-Dwear.dir, default target/wear), so the watch program sees what the phone program put there. An
 * item put is handed, as changed, to the data listeners that are registered (on the main thread).
 *
 * On the phone (any app but the watch's me.id.auth.WearApplication) the other end is the paired
 * watch: {@link #send} is the watch sending a message, delivered to the phone app's
 * WearableListenerService from its manifest as Play services does; messages the phone sends the
 * watch are kept in {@link #sentToOtherEnd}.
 * On the watch the other end is the phone as its last run left the data layer: a watch message is
 * answered by handing the watch's listeners the item the phone put in answer to that message
 * (/message_path: the account list at /issuer; /message_otp and /message_otp_update: the code at
 * /otp, which is for the last position the phone was asked); /message_pn gets no answer. The push
 * notice the phone put (/pushNotification) reaches the watch once, when its first screen starts
 * listening, as items changed while a watch was away do when it connects. The phone node has the
 * capabilities the phone app declares in its resources (android_wear_capabilities).
 */
@Implements(Wearable.class)
public class WearDataLayer {

    public static final String PHONE_NODE = "phone";
    public static final String WATCH_NODE = "watch";

    /** Messages the app sent to the other end, as "path data". */
    public static final List<String> sentToOtherEnd = new CopyOnWriteArrayList<>();

    private static final List<DataClient.OnDataChangedListener> listeners = new CopyOnWriteArrayList<>();
    private static File dir = new File(System.getProperty("wear.dir", "target/wear"));
    private static final Map<String, Integer> puts = new java.util.concurrent.ConcurrentHashMap<>();
    private static boolean connected;

    /** Uses another folder for the data layer and starts afresh (no listeners, nothing sent). */
    public static void use(File folder) {
        dir = folder;
        listeners.clear();
        sentToOtherEnd.clear();
        connected = false;
    }

    private static boolean onWatch() {
        Application app = RuntimeEnvironment.getApplication();
        return app != null && app.getClass().getName().equals("me.id.auth.WearApplication");
    }

    private static String localNode() {
        return onWatch() ? WATCH_NODE : PHONE_NODE;
    }

    private static String otherNode() {
        return onWatch() ? PHONE_NODE : WATCH_NODE;
    }

    private static File file(String path) {
        return new File(dir, path.replaceAll("^/+", "").replace('/', '_') + ".item");
    }

    /** The data map of the item held at path, or null. */
    public static DataMap item(String path) {
        try {
            File f = file(path);
            return f.exists() ? DataMap.fromByteArray(Files.readAllBytes(f.toPath())) : null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the action (e.g. the watch sending a message) and waits, letting the main looper run (the
     * app's coroutines start its threads there), until the app puts an item at path; returns it.
     */
    public static DataMap awaitPut(String path, Runnable action, long timeoutMs) throws InterruptedException {
        int before = puts.getOrDefault(path, 0);
        action.run();
        long end = System.currentTimeMillis() + timeoutMs;
        while (puts.getOrDefault(path, 0) == before) {
            if (System.currentTimeMillis() > end) throw new AssertionError("nothing put at " + path + " within " + timeoutMs + " ms");
            if (Looper.myLooper() == Looper.getMainLooper()) ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return item(path);
    }

    /**
     * The watch sends the phone app a message: it goes to the app's WearableListenerService (the
     * manifest's MESSAGE_RECEIVED service for wear://watch{path}), created as the system does.
     */
    public static void send(Context context, String path, String data) {
        Intent intent = new Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED",
                Uri.parse("wear://" + WATCH_NODE + path)).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        if (found.isEmpty()) throw new IllegalStateException("no wearable listener service for " + path);
        try {
            Class<? extends Service> cls = Class.forName(found.get(0).serviceInfo.name).asSubclass(Service.class);
            WearableListenerService service = (WearableListenerService) Robolectric.buildService(cls, intent).create().get();
            service.onMessageReceived(new Message(WATCH_NODE, path, data.getBytes()));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(String path, byte[] data) {
        try {
            dir.mkdirs();
            Files.write(file(path).toPath(), data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        puts.merge(path, 1, Integer::sum);
        // Every put notifies the listeners, even when the bytes equal what the path already held,
        // unlike the real data layer, which raises no change event for an unchanged item.
        changed(path, data);
    }

    private static void changed(String path, byte[] data) {
        // The item's URI names the other node even for the app's own put, whereas the real layer
        // puts the writing node's id in the host.
        Item item = new Item(Uri.parse("wear://" + otherNode() + path), data);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DataClient.OnDataChangedListener listener : listeners) {
                listener.onDataChanged(Events.of(item));
            }
        });
    }

    /** Hands the watch's listeners the item held at path again, as the phone's answer. */
    private static void answer(String path) {
        File f = file(path);
        if (!f.exists()) return;
        try {
            changed(path, Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void received(String path, byte[] data) {
        sentToOtherEnd.add(path + " " + new String(data));
        if (!onWatch()) return;
        switch (path) {
            case "/message_path": answer("/issuer"); break;
            case "/message_otp":
            case "/message_otp_update": answer("/otp"); break;
            default: break;
        }
    }

    // The shadowed Wearable entry points.

    @Implementation
    protected static DataClient getDataClient(Context context) {
        return client(Data.class, context);
    }

    @Implementation
    protected static DataClient getDataClient(Activity activity) {
        return client(Data.class, activity);
    }

    @Implementation
    protected static MessageClient getMessageClient(Context context) {
        return client(Messages.class, context);
    }

    @Implementation
    protected static MessageClient getMessageClient(Activity activity) {
        return client(Messages.class, activity);
    }

    @Implementation
    protected static NodeClient getNodeClient(Context context) {
        return client(Nodes.class, context);
    }

    @Implementation
    protected static NodeClient getNodeClient(Activity activity) {
        return client(Nodes.class, activity);
    }

    @Implementation
    protected static CapabilityClient getCapabilityClient(Context context) {
        return client(Capabilities.class, context);
    }

    @Implementation
    protected static CapabilityClient getCapabilityClient(Activity activity) {
        return client(Capabilities.class, activity);
    }

    /**
     * A client made without running the GoogleApi constructor, which would register it with Play
     * services' client manager and start connecting to Play services; the stand-in's methods use
     * none of that state.
     */
    private static <T> T client(Class<T> cls, Context context) {
        return allocate(cls);
    }

    private static <T> T allocate(Class<T> cls) {
        try {
            java.lang.reflect.Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            f.setAccessible(true);
            return cls.cast(f.getType().getMethod("allocateInstance", Class.class).invoke(f.get(null), cls));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static UnsupportedOperationException unused() {
        return new UnsupportedOperationException("not called by the app; not in the stand-in");
    }

    static final class Data extends DataClient {
        private Data() {
            super((Context) null, null);
        }

        @Override
        public Task<DataItem> putDataItem(PutDataRequest request) {
            put(request.getUri().getPath(), request.getData());
            return Tasks.forResult(new Item(request.getUri(), request.getData()));
        }

        @Override
        public Task<Void> addListener(OnDataChangedListener listener) {
            listeners.add(listener);
            if (onWatch() && !connected) {
                connected = true;
                answer("/pushNotification");
            }
            return Tasks.forResult(null);
        }

        @Override
        public Task<Boolean> removeListener(OnDataChangedListener listener) {
            return Tasks.forResult(listeners.remove(listener));
        }

        @Override public Task<DataItem> getDataItem(Uri uri) { throw unused(); }
        @Override public Task<DataItemBuffer> getDataItems() { throw unused(); }
        @Override public Task<DataItemBuffer> getDataItems(Uri uri) { throw unused(); }
        @Override public Task<DataItemBuffer> getDataItems(Uri uri, int filter) { throw unused(); }
        @Override public Task<Integer> deleteDataItems(Uri uri) { throw unused(); }
        @Override public Task<Integer> deleteDataItems(Uri uri, int filter) { throw unused(); }
        @Override public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) { throw unused(); }
        @Override public Task<GetFdForAssetResponse> getFdForAsset(DataItemAsset asset) { throw unused(); }
        @Override public Task<Void> addListener(OnDataChangedListener listener, Uri uri, int filter) { throw unused(); }
    }

    static final class Messages extends MessageClient {
        private Messages() {
            super((Context) null, null);
        }

        @Override
        public Task<Integer> sendMessage(String node, String path, byte[] data) {
            received(path, data);
            return Tasks.forResult(sentToOtherEnd.size());
        }

        @Override public Task<Integer> sendMessage(String node, String path, byte[] data, MessageOptions options) { throw unused(); }
        @Override public Task<Void> addListener(OnMessageReceivedListener listener) { throw unused(); }
        @Override public Task<Void> addListener(OnMessageReceivedListener listener, Uri uri, int filter) { throw unused(); }
        @Override public Task<Boolean> removeListener(OnMessageReceivedListener listener) { throw unused(); }
    }

    static final class Nodes extends NodeClient {
        private Nodes() {
            super((Context) null, null);
        }

        @Override
        public Task<List<Node>> getConnectedNodes() {
            // Always reports exactly one connected node, the other end, where the real client
            // lists whatever nodes are connected at the time.
            return Tasks.forResult(Collections.singletonList(new Device(otherNode())));
        }

        @Override public Task<Node> getLocalNode() { throw unused(); }
        @Override public Task<String> getCompanionPackageForNode(String node) { throw unused(); }
    }

    static final class Capabilities extends CapabilityClient {
        private Capabilities() {
            super((Context) null, null);
        }

        /** The phone has the capabilities its app declares (res/values android_wear_capabilities). */
        @Override
        public Task<CapabilityInfo> getCapability(String name, int filter) {
            Context app = RuntimeEnvironment.getApplication();
            int id = app.getResources().getIdentifier("android_wear_capabilities", "array", app.getPackageName());
            boolean declared = id != 0 && java.util.Arrays.asList(app.getResources().getStringArray(id)).contains(name);
            Set<Node> nodes = onWatch() && declared ? Collections.singleton(new Device(PHONE_NODE)) : Collections.emptySet();
            return Tasks.forResult(new CapabilityInfo() {
                @Override public String getName() { return name; }
                @Override public Set<Node> getNodes() { return nodes; }
            });
        }

        /**
         * The listener is dropped and never called, unlike the real client, which reports
         * capability changes to it.
         */
        @Override
        public Task<Void> addListener(OnCapabilityChangedListener listener, String name) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Boolean> removeListener(OnCapabilityChangedListener listener, String name) {
            return Tasks.forResult(true);
        }

        @Override public Task<Map<String, CapabilityInfo>> getAllCapabilities(int filter) { throw unused(); }
        @Override public Task<Void> addLocalCapability(String name) { throw unused(); }
        @Override public Task<Void> removeLocalCapability(String name) { throw unused(); }
        @Override public Task<Void> addListener(OnCapabilityChangedListener listener, Uri uri, int filter) { throw unused(); }
        @Override public Task<Boolean> removeListener(OnCapabilityChangedListener listener) { throw unused(); }
    }

    static final class Device implements Node {
        private final String id;

        Device(String id) {
            this.id = id;
        }

        @Override public String getId() { return id; }
        @Override public String getDisplayName() { return id; }
        /**
         * Fixed true, where a real Node reports whether it is directly connected.
         */
        @Override public boolean isNearby() { return true; }
    }

    static final class Message implements MessageEvent {
        private final String node;
        private final String path;
        private final byte[] data;

        Message(String node, String path, byte[] data) {
            this.node = node;
            this.path = path;
            this.data = data;
        }

        /**
         * Always 0, while a real message event carries the sender's request id.
         */
        @Override public int getRequestId() { return 0; }
        @Override public String getPath() { return path; }
        @Override public byte[] getData() { return data; }
        @Override public String getSourceNodeId() { return node; }
    }

    static final class Item implements DataItem {
        private final Uri uri;
        private byte[] data;

        Item(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data;
        }

        @Override public Uri getUri() { return uri; }
        @Override public byte[] getData() { return data; }
        @Override public DataItem setData(byte[] data) { this.data = data; return this; }
        @Override public Map<String, DataItemAsset> getAssets() { return Collections.emptyMap(); }
        /**
         * Returns this same mutable item, while the real freeze gives a frozen copy.
         */
        @Override public DataItem freeze() { return this; }
        @Override public boolean isDataValid() { return true; }
    }

    /**
     * A change event buffer over one item (the real one reads a Play services data holder; made, as
     * the clients are, without its constructor).
     */
    static final class Events extends DataEventBuffer {
        private List<DataEvent> events;

        private Events() {
            super(null);
        }

        static Events of(Item item) {
            Events buffer = allocate(Events.class);
            buffer.events = Collections.singletonList(new DataEvent() {
                @Override public DataItem getDataItem() { return item; }
                @Override public int getType() { return TYPE_CHANGED; }
                @Override public DataEvent freeze() { return this; }
                @Override public boolean isDataValid() { return true; }
            });
            return buffer;
        }

        @Override public int getCount() { return events.size(); }
        @Override public Iterator<DataEvent> iterator() { return events.iterator(); }
    }
}
