/*
 * Sends callback broadcasts to the CallbackReceiver singleton and records, in order, which
 * listener methods they reach. The expected list shows events 1, 2, 4 and 6 reaching start, stop,
 * finish and cancel, 3 giving a result and 5 a verification flag, and the listener being dropped
 * after 3 or 5 until setListener is called again.
 */
package sdk.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.callback.ReceiverListener;

@RunWith(RobolectricTestRunner.class)
public class CallbackReceiverTest {
    private final List<String> calls = new ArrayList<>();
    private final ReceiverListener listener = new ReceiverListener() {
        @Override public void onStart() { calls.add("start"); }
        @Override public void onStop() { calls.add("stop"); }
        @Override public void onResult(String result) { calls.add("result " + result); }
        @Override public void onFinish() { calls.add("finish"); }
        @Override public void onVerified(boolean isNeedVerify) { calls.add("verified " + isNeedVerify); }
        @Override public void onCancel() { calls.add("cancel"); }
    };

    private void send(Context context, String packageName, int event, String extra) {
        // The action carries the package name, so a broadcast built for "other.game" has a
        // different action and is expected not to arrive.
        Intent intent = new Intent(packageName + ".mpg.cm.callback");
        intent.putExtra("callback_event", event);
        intent.putExtra("callback_extra", extra);
        context.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before the next one is sent, keeping the
        // recorded order.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void broadcastsReachTheListenerUntilAResult() {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName();
        CallbackReceiver.getInstance().register(context);
        CallbackReceiver.getInstance().setListener(listener);
        send(context, pkg, 1, null);
        send(context, pkg, 2, null);
        send(context, pkg, 4, null);
        send(context, pkg, 6, null);
        send(context, "other.game", 1, null);
        send(context, pkg, 3, "done");
        // After the result the listener is no longer reached, so this start is not recorded.
        send(context, pkg, 1, null);
        CallbackReceiver.getInstance().setListener(listener);
        send(context, pkg, 5, "false");
        CallbackReceiver.getInstance().setListener(listener);
        send(context, pkg, 5, "true");
        // Event 5 drops the listener as well, so this cancel is not recorded.
        send(context, pkg, 6, null);
        assertEquals(List.of("start", "stop", "finish", "cancel", "result done", "verified false", "verified true"), calls);
    }
}
