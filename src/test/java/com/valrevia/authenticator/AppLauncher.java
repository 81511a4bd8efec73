/*
 * Drives the app through a scripted session under Robolectric. main starts a local auth server,
 * then runs the launch test through JUnit once per simulated process until no run ends on a
 * coldstart step. Each run builds a start intent from system properties, opens that screen and
 * then executes the semicolon-separated steps, calling settle after every step. open, home and
 * settle share two structures that must change together: screens, a stack with the top screen
 * first, and controllers, which maps each screen to its ActivityController. show prints the view
 * tree, any new toast and any showing dialog, and writes one PNG per screen class.
 */
package com.valrevia.authenticator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here: the Application from the manifest, then the
 * launcher activity (or -Dactivity=<class>, with -Dextras=key=value,...), lets the main looper run,
 * follows the activities it starts, runs the -Dsteps a person would take, prints the views on screen with their text and writes a PNG of
 * each window to target/screenshots. Run through `main` (README), not by Surefire.
 */
@RunWith(AppLauncher.Process.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
public class AppLauncher {

    /**
     * The exit code is 0 only when the last run passed. A failed run ends the loop even if it had
     * set the coldstart flag, because the loop tests success first.
     */
    public static void main(String[] args) throws Exception {
        // The sign-in server stand-in, on this machine, at the port R.string.base_url names.
        // A stand-in already running on that port (set up through its admin API) is used as it is.
        stubs.server.AuthServer server = null;
        // server stays null when the port is already bound, so stop is called only on a server
        // this process started.
        try {
            // The port comes from -Dserver.port and defaults to 8089. start returns the server, so
            // it can be assigned in the same expression.
            server = new stubs.server.AuthServer(Integer.getInteger("server.port", 8089)).start();
            System.out.println("launcher: server stand-in at " + server.baseUrl());
        } catch (java.net.BindException e) {
            System.out.println("launcher: using the server stand-in already running on port " + Integer.getInteger("server.port", 8089));
        }
        // Each run is one process of the app; a coldstart step ends it and the next run goes on with the steps left.
        Result result;
        do {
            // The flag is cleared before each run so that only a coldstart step in that run can
            // set it. Without this clear, the first coldstart would repeat the loop forever.
            System.clearProperty("launcher.coldstart");
            // Each runClasses call constructs a new Process runner, and with it a new sandbox.
            result = JUnitCore.runClasses(AppLauncher.class);
        } while (result.wasSuccessful() && System.getProperty("launcher.coldstart") != null);
        if (server != null) server.stop();
        // Failures are printed only after the server has been stopped.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Each run is a new process of the app: a sandbox of its own, which keeps nothing of the last one's but its data. */
    public static class Process extends RobolectricTestRunner {
        public Process(Class<?> testClass) throws org.junit.runners.model.InitializationError {
            // Passes a newly built injector instead of the runner's shared default, so a sandbox
            // is not reused from one run to the next.
            super(testClass, defaultInjector().build());
        }
    }

    /**
     * Runs one process of the app: the start screen first, then the steps. It returns early on
     * coldstart and leaves system properties behind for main's next run.
     */
    @Test
    public void launch() throws Exception {
        // With lazy application loading on, this first request creates the Application, so the
        // stubs installed below come after its onCreate.
        android.app.Application app = ApplicationProvider.getApplicationContext();
        System.out.println("launcher: application " + app.getClass().getName() + " created");
        // The device's camera (stubs/camera), looking at -Dcamera.image if given.
        stubs.camera.CameraStandIn.install();
        // The phone's NFC reader, for a YubiKey held to it (stubs/nfc).
        stubs.nfc.YubiKey.install(app);
        // An empty -Dactivity selects the package's launch intent. A class name builds an explicit
        // intent with no action.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
        }
        String extras = System.getProperty("extras", "");
        // The value is split on commas, and a pair with no '=' or a leading '=' is skipped. The
        // value keeps any '=' after the first one, so a=b=c puts extra a with value b=c. Every
        // extra is put as a String.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        // -Ddata applies only when the chosen intent carries no data of its own.
        if (intent.getData() == null && System.getProperty("data", "").length() > 0) {
            intent.setData(android.net.Uri.parse(System.getProperty("data")));
        }
        // The component must name an Activity subclass; otherwise asSubclass throws
        // ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        open(cls, intent);
        // -Dwait, 5000 ms by default, bounds only this first settle. Later steps use 1000 ms
        // unless a wait step sets another value.
        settle(app, Long.getLong("wait", 5000L));
        // Steps, separated by ';': click:<id>, text:<id>=<text>, select:<id>=<index>, menu:<id>, longclick:<id>, back,
        // button:<dialog button text>, swipe:<row>[=<n>], wait:<ms>, watch:<path>[=<data>], biometric:success|fail|cancel (the user
        // at the biometric prompt), nfc:<otp> (a YubiKey held to the phone; empty: a tag without an OTP),
        // home (the user presses Home: the app goes to the background), restart (leave the app and open it again from its icon),
        // coldstart (the app's process ends in the background; a new one starts from the icon, with the app's data kept). A view
        // without an id is named by its text or hint.
        String[] steps = System.getProperty("steps", "").split(";");
        // An index loop is used rather than for-each because coldstart needs the position in order
        // to hand on the steps that follow it.
        for (int next = 0; next < steps.length; next++) {
            String step = steps[next].trim();
            if (step.isEmpty()) continue;
            System.out.println("launcher: step " + step);
            // Every step acts on whichever screen is on top when the step begins.
            Activity activity = screens.peek();
            int colon = step.indexOf(':');
            String verb = colon < 0 ? step : step.substring(0, colon);
            String arg = colon < 0 ? "" : step.substring(colon + 1);
            // This is the settle time after the step; only the wait step changes it.
            long wait = 1000L;
            switch (verb) {
                case "click": {
                    // A tap on a label lands on the clickable view that holds it; on a disabled view it does nothing.
                    View view = find(activity, arg);
                    while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                    // The climb stops at the root view, so if no ancestor is clickable the topmost
                    // view reached is the one checked and tapped.
                    if (view.isEnabled()) view.performClick();
                    else System.out.println("launcher: " + arg + " is disabled, the tap does nothing");
                    break;
                }
                // A long click goes to the found view itself, without climbing to a clickable
                // parent.
                case "longclick": find(activity, arg).performLongClick(); break;
                case "text": {
                    // The argument splits at the first '=', so the typed text may itself contain
                    // '='.
                    int eq = arg.indexOf('=');
                    ((TextView) find(activity, arg.substring(0, eq))).setText(arg.substring(eq + 1));
                    break;
                }
                case "select": {
                    int eq = arg.indexOf('=');
                    ((android.widget.AdapterView<?>) find(activity, arg.substring(0, eq))).setSelection(Integer.parseInt(arg.substring(eq + 1)));
                    break;
                }
                // The menu item is named like a view: either digits taken as a raw id, or an id
                // resource name.
                case "menu": Shadows.shadowOf(activity).clickMenuItem(id(activity, arg)); break;
                // The back press is called on the activity directly; settle then sees whether the
                // screen is finishing.
                case "back": activity.onBackPressed(); break;
                case "button": {
                    // The latest dialog is searched even if it is no longer showing. When it lacks
                    // the text, the activity's own window is searched instead.
                    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                    View button = dialog == null ? null : findText(dialog.getWindow().getDecorView(), arg);
                    if (button == null) button = findText(activity.getWindow().getDecorView(), arg);
                    // A tap on a label lands on the clickable view that holds it (a row, a tab).
                    while (!button.isClickable() && button.getParent() instanceof View) button = (View) button.getParent();
                    button.performClick();
                    break;
                }
                // This changes only how long the settle after this step may wait.
                case "wait": wait = Long.parseLong(arg); break;
                case "push": push(app, arg); break;
                // The server's JSON answer is printed and nothing else is done with it.
                case "admin": System.out.println("launcher: admin " + admin(app, arg)); break;
                case "watch": {
                    // The paired watch (stubs/wear) sends the phone app a message: watch:<path>[=<data>].
                    int eq = arg.indexOf('=');
                    // Without '=', the whole argument is the path and the data is empty.
                    stubs.wear.WearDataLayer.send(app, eq < 0 ? arg : arg.substring(0, eq), eq < 0 ? "" : arg.substring(eq + 1));
                    break;
                }
                case "link": {
                    // The user follows a Firebase Dynamic Link: it opens the app's launcher screen
                    // with the link data in the extra the library reads.
                    // link:_admin/enrollments[=<json>]: the link of an enrollment made on the stand-in.
                    if (arg.startsWith("_admin/")) arg = admin(app, arg).get("link").getAsString();
                    // A new launcher intent is built for each link, so extras from earlier links
                    // never carry over.
                    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                    // The DynamicLinkData is written into the launcher intent under that extra
                    // key, where the library reads it.
                    com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.serializeToIntentExtra(
                            new com.google.firebase.dynamiclinks.internal.DynamicLinkData(null, arg, 0, 0L, new android.os.Bundle(), null),
                            launcher, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
                    // The launcher screen opens on top of the current stack; nothing below it is
                    // cleared.
                    open(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
                    break;
                }
                case "swipe": {
                    // A finger drags row <row> of the screen's list to the left, uncovering the buttons
                    // drawn under it; with =<n> it then taps the n-th of them from the right.
                    int eq = arg.indexOf('=');
                    // The list is the first RecyclerView in a depth-first walk of the window's
                    // views.
                    androidx.recyclerview.widget.RecyclerView list = findList(activity.getWindow().getDecorView());
                    // The row number is a child index among the list's laid-out children, counted
                    // from the first one on screen.
                    View row = list.getChildAt(Integer.parseInt(eq < 0 ? arg : arg.substring(0, eq)));
                    int[] at = new int[2];
                    row.getLocationInWindow(at);
                    // The finger starts 5 px in from the row's right edge, at its vertical middle,
                    // in window coordinates. A row at (0,200) that is 822 px wide and 100 px high
                    // gives x=817 and y=250.
                    float y = at[1] + row.getHeight() / 2f, right = at[0] + row.getWidth() - 5;
                    // The bitmap is never read; drawing into it only makes the list run its draw
                    // pass, and the swipe handling with it.
                    android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
                    touch(activity, android.view.MotionEvent.ACTION_DOWN, right, y);
                    // There are ten moves, each 7% of the row width further left, ending 70% of
                    // the width from the start. For an 822 px row the moves step by about 57.5 px
                    // and end near x=241.6.
                    for (int i = 1; i <= 10; i++) {
                        touch(activity, android.view.MotionEvent.ACTION_MOVE, right - i * row.getWidth() * 0.07f, y);
                        list.draw(canvas); // the list draws the row where the finger has it
                    }
                    // The lift happens at the same x as the last move, so no extra distance is
                    // added.
                    touch(activity, android.view.MotionEvent.ACTION_UP, right - row.getWidth() * 0.7f, y);
                    // Thirty 32 ms frames give the row about 960 ms of main-looper time to finish
                    // its slide.
                    for (int frame = 0; frame < 30; frame++) { // the row slides on to where it rests
                        ShadowLooper.idleMainLooper(32, java.util.concurrent.TimeUnit.MILLISECONDS);
                        list.draw(canvas);
                    }
                    if (eq < 0) break;
                    // The tap lands n button widths left of the start point. With n=1 it lands
                    // BUTTON_WIDTH px to the left of the right edge minus 5.
                    float x = right - Integer.parseInt(arg.substring(eq + 1)) * com.valrevia.authenticator.ui.welcome.RecyclerItemTouchHelper.BUTTON_WIDTH;
                    touch(activity, android.view.MotionEvent.ACTION_DOWN, x, y);
                    touch(activity, android.view.MotionEvent.ACTION_UP, x, y);
                    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // a single tap, not a double
                    break;
                }
                case "biometric": stubs.biometric.BiometricSensor.answer(arg); break;
                case "nfc": stubs.nfc.YubiKey.tap(app, arg); break;
                case "home": home(); break;
                case "coldstart": {
                    // The process ends with its data written; the next run (main) is the new process,
                    // started from the launcher icon, and takes the steps left.
                    home();
                    // Waits for pending SharedPreferences apply() writes, so the data directory is
                    // complete before it is copied.
                    android.app.QueuedWork.waitToFinish();
                    java.nio.file.Path kept = java.nio.file.Files.createTempDirectory("app-data");
                    // The data directory is copied into a new temporary directory, whose path is
                    // left in -Dapp.data for the next run.
                    com.valrevia.authenticator.host.DeviceTestEnvironment.copy(app.getDataDir().toPath(), kept);
                    System.setProperty("app.data", kept.toString());
                    // Only the steps after this one are kept; the coldstart step itself is not run
                    // again.
                    System.setProperty("steps", String.join(";", java.util.Arrays.copyOfRange(steps, next + 1, steps.length)));
                    // Clearing the start properties makes the next run open the launcher intent,
                    // as a tap on the icon would.
                    for (String start : new String[] {"activity", "extras", "data"}) System.clearProperty(start);
                    // This flag tells main to run again. The return skips this step's settle.
                    System.setProperty("launcher.coldstart", "true");
                    return;
                }
                case "restart": {
                    // The user leaves the app (home) and opens it again from its launcher icon.
                    home();
                    // The screens have already been paused and stopped by home, so each one is
                    // only destroyed here.
                    for (Activity screen : screens) controllers.get(screen).destroy();
                    screens.clear();
                    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                    open(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
                    break;
                }
                // An unknown verb fails the run, and main then exits with 1.
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            // Runs after every step except coldstart, with this step's wait.
            settle(app, wait);
        }
    }

    /**
     * push:<admin path>[=<json body>]: posts to the stand-in's admin API (e.g.
     * _admin/devices/latest/events) and delivers the "push" data of its answer to the app's
     * messaging service, as FCM would.
     */
    private static void push(android.app.Application app, String arg) throws Exception {
        // The server's answer must hold a push object containing a data object. Each of its values
        // is read as a string.
        com.google.gson.JsonObject data = admin(app, arg).getAsJsonObject("push").getAsJsonObject("data");
        com.google.firebase.messaging.RemoteMessage.Builder message = new com.google.firebase.messaging.RemoteMessage.Builder("launcher");
        data.entrySet().forEach(e -> message.addData(e.getKey(), e.getValue().getAsString()));
        System.out.println("launcher: push " + data);
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The service used is the first one in the manifest that answers the MESSAGING_EVENT
        // action.
        String service = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        ((com.google.firebase.messaging.FirebaseMessagingService) Robolectric.buildService(
                Class.forName(service).asSubclass(android.app.Service.class)).create().get()).onMessageReceived(message.build());
    }

    /**
     * admin:<admin path>[=<json body>]: posts to the stand-in's admin API (e.g.
     * _admin/devices/latest/keys/<handle>/revoke, _admin/fail?path=...) and returns its answer.
     */
    private static com.google.gson.JsonObject admin(android.app.Application app, String arg) throws Exception {
        // The split is at '={' rather than '=': for _admin/fail?path=/x={"code":500} the path is
        // _admin/fail?path=/x and the body is {"code":500}.
        int eq = arg.indexOf("={"); // the JSON body follows the path (whose query may hold '=')
        // base_url is looked up by name when this runs, so it works in whichever app package is
        // loaded.
        String base = app.getString(app.getResources().getIdentifier("base_url", "string", app.getPackageName()));
        // The path is appended to base_url exactly as written.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(base + (eq < 0 ? arg : arg.substring(0, eq))).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // With no body given, an empty JSON object is sent.
        http.getOutputStream().write((eq < 0 ? "{}" : arg.substring(eq + 1)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // For an error status, HttpURLConnection throws from getInputStream, which fails the step.
        String answer = new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // An empty answer becomes an empty object; any other answer must be a JSON object.
        return answer.isEmpty() ? new com.google.gson.JsonObject() : com.google.gson.JsonParser.parseString(answer).getAsJsonObject();
    }

    /**
     * The user presses Home: the top screen pauses, every screen stops and the process goes to the
     * background; the screens stay, as on a device.
     */
    private void home() {
        // Only the top screen is resumed, so it alone is paused. Then every screen, the top one
        // included, is stopped.
        controllers.get(screens.peek()).pause();
        for (Activity screen : screens) controllers.get(screen).stop();
        // One second of main-looper time lets callbacks posted by stop run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * push and peek work at the head, so iteration goes from the top screen down to the bottom
     * one.
     */
    private final java.util.ArrayDeque<Activity> screens = new java.util.ArrayDeque<>();
    /**
     * Every screen in screens has an entry here. Activity does not override equals, so each key is
     * that exact instance.
     */
    private final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

    /** Starts a screen on top; the one it covers is paused, as on a device. */
    private void open(Class<? extends Activity> cls, Intent intent) {
        // A finishing screen below is not paused here, because settle pauses and destroys it
        // itself.
        Activity below = screens.peek();
        if (below != null && !below.isFinishing()) controllers.get(below).pause();
        // setup takes the new screen through create, start, resume and visible before it becomes
        // the top.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        screens.push(controller.get());
    }

    /**
     * Lets the main looper run, follows the activities the screen starts (a finished screen hands
     * its result back to the one below it), and prints each screen it lands on.
     */
    private void settle(android.app.Application app, long wait) throws Exception {
        // At most five hops are taken per call. A screen opened on the fifth hop is neither waited
        // on nor printed until the next settle.
        for (int hop = 0; hop < 5; hop++) {
            Activity activity = screens.peek();
            Intent next = null;
            // Polls every 100 ms until a start appears, the screen finishes, or wait ms have
            // passed. With wait 1000 the looper is idled at most 11 times.
            for (long waited = 0; next == null; waited += 100) {
                ShadowLooper.idleMainLooper();
                // Starts made by the screen are checked before starts made through the application
                // context.
                next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next == null) next = Shadows.shadowOf(app).getNextStartedActivity();
                // The deadline is checked only after the first idle, so a wait of 0 still runs the
                // looper once.
                if (next != null || activity.isFinishing() || waited >= wait) break;
                // The screen's clock moves on with the time that passes, as on a device.
                Thread.sleep(100);
                // Besides the real 100 ms sleep, the looper's clock is advanced by 100 ms, so
                // delayed messages come due.
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            // A finishing screen is still printed and written, marked "(finishing)".
            show(activity);
            if (activity.isFinishing()) {
                // The finishing screen is the top of the stack, since it was taken with peek.
                screens.pop();
                // A finished screen goes away: it stops and is destroyed, as on a device.
                controllers.remove(activity).pause().stop().destroy();
                // A result is handed back only when the finished screen started nothing and a
                // screen lies below it. The continue spends a hop settling that screen.
                if (next == null && !screens.isEmpty()) {
                    org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(activity);
                    // The finished screen's own start intent is passed as the request, along with
                    // the result code and data it set.
                    Shadows.shadowOf(screens.peek()).receiveResult(activity.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                    controllers.get(screens.peek()).resume();
                    System.out.println("launcher: back to " + screens.peek().getClass().getSimpleName());
                    continue;
                }
            }
            // A start with no component, such as an implicit VIEW intent, is printed but not
            // followed.
            if (next == null || next.getComponent() == null) {
                if (next != null) System.out.println("launcher: started " + next);
                return;
            }
            System.out.println("launcher: " + activity.getClass().getSimpleName() + " started " + next.getComponent().getClassName());
            Class<? extends Activity> nextCls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // With CLEAR_TASK, every screen goes away, the starter included. Only the starter is
            // still resumed, because open paused the ones below it.
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // The cleared task's screens go away: they stop and are destroyed, as on a device.
                for (Activity gone : screens) {
                    if (gone == activity) controllers.get(gone).pause();
                    controllers.remove(gone).stop().destroy();
                }
                screens.clear();
            }
            // After a clear nothing lies below, so open pauses nothing.
            open(nextCls, next);
        }
    }

    private static int id(Activity activity, String name) {
        // A name made only of digits is taken as a raw id.
        if (name.matches("\\d+")) return Integer.parseInt(name);
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        // getIdentifier returns 0 for an unknown name, which is reported as an error here.
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    private static View find(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        // A view is looked up by id when the name is digits or an existing id resource; otherwise
        // it is matched by text or hint. An id that exists but is not on screen gives null and the
        // exception below.
        boolean named = name.matches("\\d+") || activity.getResources().getIdentifier(name, "id", activity.getPackageName()) != 0;
        View view = named ? root.findViewById(id(activity, name)) : findText(root, name);
        if (view == null) throw new IllegalArgumentException("no view #" + name + " on screen");
        return view;
    }

    /** The first list (RecyclerView) on screen. */
    private static androidx.recyclerview.widget.RecyclerView findList(View view) {
        // The search is depth-first in child order and returns null when there is no list.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's touch at window coordinates. */
    private static void touch(Activity activity, int action, float x, float y) {
        // Down time and event time are both now, so each event stands alone. The event has a
        // single pointer and no meta state.
        long now = android.os.SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static View findText(View view, String text) {
        // The comparison ignores case. String.valueOf turns a missing hint into a string, so the
        // comparison never throws.
        if (view instanceof TextView && (text.equalsIgnoreCase(((TextView) view).getText().toString())
                || text.equalsIgnoreCase(String.valueOf(((TextView) view).getHint())))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Counts the toasts already printed, so each new one is printed once.
     */
    private static int toasts;

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("launcher: screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, "  ");
        // A toast shown since the last screen print (it is no view of the screen).
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("launcher: toast \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A dialog is printed only while it is still showing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("launcher: dialog");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // 822×1462 px is the configured 411×731 dp screen at xhdpi's factor of 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(822, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1462, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 822, 1462);
        Bitmap bitmap = Bitmap.createBitmap(822, 1462, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The file is named after the screen's class, so a later print of the same screen
        // overwrites the earlier PNG.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("launcher: wrote " + file.getPath());
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id with no resource entry, and such ids are
                // left unnamed.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // ids made at run time have no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
