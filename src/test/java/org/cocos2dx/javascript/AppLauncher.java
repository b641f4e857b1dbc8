/*
 * Everything happens in one test method, with the main looper idled by hand so posted callbacks
 * run on this thread.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import verification.VerificationServer;

/**
 * The start: plays the host's part. Launches AppActivity under Robolectric, waits for the
 * SDK's init result, then hands each command of -Dcommands (split at ';') to callNative as
 * the game's JavaScript would, printing what the engine evaluated and how long the Vibrator ran.
 * Without -Dsdk.verification.url it starts the verification stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        VerificationServer server = null;
        // A URL given with -Dsdk.verification.url is used as it stands, and then no local server
        // is started or stopped.
        if (System.getProperty("sdk.verification.url") == null) {
            server = new VerificationServer();
            System.setProperty("sdk.verification.url", server.url());
        }
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        // Sleeps while the main looper has nothing queued, up to 300 × 50 ms (about 15 s); idle
        // then runs whatever was posted, such as the init result.
        for (int i = 0; i < 300 && mainLooper.isIdle(); i++) {
            Thread.sleep(50);
        }
        mainLooper.idle();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // With no -Dcommands the default "" splits into one empty string, which the blank check
        // skips; "a;;b" likewise runs only a and b.
        for (String command : System.getProperty("commands", "").split(";")) {
            if (command.trim().isEmpty()) {
                continue;
            }
            System.out.println("callNative " + command);
            AppActivity.callNative(command);
            // The shadow reports the duration of the latest vibrate call, so a command that does
            // not vibrate prints the previous value again.
            System.out.println("vibrated: " + shadowOf(vibrator).getMilliseconds() + " ms");
        }
        if (server != null) {
            server.stop();
        }
    }
}
