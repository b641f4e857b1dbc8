/*
 * Robolectric tests that drive AppActivity through callNative and check what reaches the
 * JavaScript bridge and the shadow Vibrator, and what SDK init reports. Each test starts a fresh
 * local VerificationServer and puts its URL in a system property before the activity is built; the
 * property is cleared afterwards.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import java.net.ServerSocket;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.facade.SdkEntry;
import verification.VerificationServer;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private VerificationServer server;
    private AppActivity activity;
    /**
     * Volatile because the init callback may write it on another thread while initResult polls it.
     */
    private volatile String result;

    @Before
    public void launch() throws Exception {
        server = new VerificationServer();
        System.setProperty("sdk.verification.url", server.url());
        // lastScript is static, so it is cleared to keep one test's script from satisfying
        // another's assertions.
        Cocos2dxJavascriptJavaBridge.lastScript = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("sdk.verification.url");
    }

    private long vibration() {
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    private String initResult() throws InterruptedException {
        result = null;
        SdkEntry.initSdk(RuntimeEnvironment.getApplication(), "YOUR_APP_KEY", r -> result = r);
        // Polls for up to 300 × 50 ms, about 15 s, idling the main looper each round so callbacks
        // posted there run; returns null if none arrives.
        for (int i = 0; i < 300 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void showRewardVideoCallsBackIntoJavaScript() {
        AppActivity.callNative("{\"type\":10001}");
        assertEquals("window.callNative.nativeCallBack(\"10001\", \"fail\");", Cocos2dxJavascriptJavaBridge.lastScript);
    }

    @Test
    public void shakeVibratesTenMilliseconds() {
        AppActivity.callNative("{\"type\":10004}");
        assertEquals(10L, vibration());
    }

    @Test
    public void unknownOrMalformedCommandsChangeNothing() {
        // An unknown type, a missing type and text that is not JSON must all leave no script and
        // no vibration (0 ms).
        AppActivity.callNative("{\"type\":10002}");
        AppActivity.callNative("{}");
        AppActivity.callNative("not json");
        assertNull(Cocos2dxJavascriptJavaBridge.lastScript);
        assertEquals(0L, vibration());
    }

    @Test
    public void verificationIsRefusedByTheStandIn() throws Exception {
        // VerificationServer answers HTTP 200 but with return_code 403, which the SDK reports as a
        // failed verification.
        assertEquals("verification failed", initResult());
        assertTrue(server.lastRequest, server.lastRequest.contains("gamePackage=org.cocos2dx.javascript"));
        assertTrue(server.lastRequest, server.lastRequest.contains("appKey=YOUR_APP_KEY"));
    }

    @Test
    public void verificationWithoutServerIsANetworkError() throws Exception {
        int port;
        // Binding port 0 picks a free port; closing the socket at once leaves nothing listening
        // there, so the connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("sdk.verification.url", "http://127.0.0.1:" + port + "/sdkVerification");
        assertEquals("network error", initResult());
    }
}
