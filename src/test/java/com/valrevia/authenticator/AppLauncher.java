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
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        // The sign-in server stand-in, on this machine, at the port R.string.base_url names.
        stubs.server.AuthServer server = new stubs.server.AuthServer(Integer.getInteger("server.port", 8089)).start();
        System.out.println("launcher: server stand-in at " + server.baseUrl());
        Result result = JUnitCore.runClasses(AppLauncher.class);
        server.stop();
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        System.out.println("launcher: application " + app.getClass().getName() + " created");
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
        }
        String extras = System.getProperty("extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        if (intent.getData() == null && System.getProperty("data", "").length() > 0) {
            intent.setData(android.net.Uri.parse(System.getProperty("data")));
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(cls, intent).setup().get());
        settle(app, Long.getLong("wait", 5000L));
        // Steps, separated by ';': click:<id>, text:<id>=<text>, menu:<id>, longclick:<id>, back,
        // button:<dialog button text>, swipe:<row>, wait:<ms>.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("launcher: step " + step);
            Activity activity = screens.peek();
            int colon = step.indexOf(':');
            String verb = colon < 0 ? step : step.substring(0, colon);
            String arg = colon < 0 ? "" : step.substring(colon + 1);
            long wait = 1000L;
            switch (verb) {
                case "click": find(activity, arg).performClick(); break;
                case "longclick": find(activity, arg).performLongClick(); break;
                case "text": {
                    int eq = arg.indexOf('=');
                    ((TextView) find(activity, arg.substring(0, eq))).setText(arg.substring(eq + 1));
                    break;
                }
                case "menu": Shadows.shadowOf(activity).clickMenuItem(id(activity, arg)); break;
                case "back": activity.onBackPressed(); break;
                case "button": {
                    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                    View button = dialog == null ? null : findText(dialog.getWindow().getDecorView(), arg);
                    if (button == null) button = findText(activity.getWindow().getDecorView(), arg);
                    button.performClick();
                    break;
                }
                case "wait": wait = Long.parseLong(arg); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            settle(app, wait);
        }
    }

    private final java.util.ArrayDeque<Activity> screens = new java.util.ArrayDeque<>();

    /**
     * Lets the main looper run, follows the activities the screen starts (a finished screen hands
     * its result back to the one below it), and prints each screen it lands on.
     */
    private void settle(android.app.Application app, long wait) throws Exception {
        for (int hop = 0; hop < 5; hop++) {
            Activity activity = screens.peek();
            Intent next = null;
            for (long waited = 0; next == null; waited += 100) {
                ShadowLooper.idleMainLooper();
                next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next == null) next = Shadows.shadowOf(app).getNextStartedActivity();
                if (next != null || activity.isFinishing() || waited >= wait) break;
                Thread.sleep(100);
            }
            show(activity);
            if (activity.isFinishing()) {
                screens.pop();
                if (next == null && !screens.isEmpty()) {
                    org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(activity);
                    Shadows.shadowOf(screens.peek()).receiveResult(activity.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                    System.out.println("launcher: back to " + screens.peek().getClass().getSimpleName());
                    continue;
                }
            }
            if (next == null || next.getComponent() == null) {
                if (next != null) System.out.println("launcher: started " + next);
                return;
            }
            System.out.println("launcher: " + activity.getClass().getSimpleName() + " started " + next.getComponent().getClassName());
            Class<? extends Activity> nextCls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            if (screens.isEmpty() || (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) screens.clear();
            screens.push(Robolectric.buildActivity(nextCls, next).setup().get());
        }
    }

    private static int id(Activity activity, String name) {
        if (name.matches("\\d+")) return Integer.parseInt(name);
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    private static View find(Activity activity, String name) {
        View view = activity.getWindow().getDecorView().findViewById(id(activity, name));
        if (view == null) throw new IllegalArgumentException("no view #" + name + " on screen");
        return view;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("launcher: screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, "  ");
        root.measure(View.MeasureSpec.makeMeasureSpec(822, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1462, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 822, 1462);
        Bitmap bitmap = Bitmap.createBitmap(822, 1462, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("launcher: wrote " + file.getPath());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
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
