/*
 * Runs the watch app through AppLauncher's launch test. It inherits the Process runner and the
 * steps, while its own Config swaps the Application and adds the round qualifier. main starts no
 * server and makes a single run.
 */
package com.valrevia.authenticator;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.annotation.Config;

/**
 * Starts the watch app (the second program: me.id.auth, src/wear/AndroidManifest.xml) under
 * Robolectric as {@link AppLauncher} starts the phone's: its Application, me.id.auth.WearApplication,
 * then its first screen, the dashboard (or -Dactivity=...), with the same -Dsteps. The paired phone
 * is the data layer as the phone left it (stubs/wear, -Dwear.dir). Run through `main` (README).
 */
@Config(application = me.id.auth.WearApplication.class, qualifiers = "+round")
public class WearLauncher extends AppLauncher {

    public static void main(String[] args) {
        // The dashboard is set only when no -Dactivity was given.
        if (System.getProperty("activity", "").isEmpty()) {
            System.setProperty("activity", "me.id.auth.ui.WearDashBoardWearActivity");
        }
        Result result = JUnitCore.runClasses(WearLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
