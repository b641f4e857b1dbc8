/*
 * Listens for broadcasts whose action is the app's package name plus ".mpg.cm.callback" and
 * forwards each one to the single ReceiverListener set by setListener. The int extra
 * "callback_event" picks the callback. Events 3 and 5 also read the "callback_extra" string and
 * then drop the listener, so later events reach nobody until setListener is called again. SdkCore
 * registers the one instance once verification succeeds.
 */
package sdk.core;

import sdk.callback.ReceiverListener;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class CallbackReceiver extends BroadcastReceiver {

    public static CallbackReceiver getInstance() {
        return Holder.instance;
    }

    private static class Holder {

        /**
         * The holder class loads on the first getInstance call, so the instance is created lazily
         * and only once without explicit locking.
         */
        @SuppressLint("StaticFieldLeak")
        private static final CallbackReceiver instance = new CallbackReceiver();

    }

    private ReceiverListener listener;

    private CallbackReceiver() {
        /* empty */
    }

    private IntentFilter buildFilter(String packageName) {
        // Example: package com.example.game gives the action com.example.game.mpg.cm.callback.
        return new IntentFilter(String.format("%s.mpg.cm.callback", packageName));
    }

    public void setListener(ReceiverListener listener) {
        this.listener = listener;
    }

    private void clearListener() {
        listener = null;
    }

    public void register(Context context) {
        if (context != null) {
            context.registerReceiver(this, buildFilter(context.getPackageName()));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0 and matches no case, so the broadcast is ignored.
        switch (intent.getIntExtra("callback_event", 0)) {
            case 1:
                if (listener != null) listener.onStart();
                break;
            case 2:
                if (listener != null) listener.onStop();
                break;
            case 3:
                String result = intent.getStringExtra("callback_extra");
                if (listener != null) listener.onResult(result);
                clearListener();
                break;
            case 4:
                if (listener != null) listener.onFinish();
                break;
            case 5:
                if (listener != null) {
                    String verified = intent.getStringExtra("callback_extra");
                    listener.onVerified("true".equals(verified));
                    clearListener();
                }
                break;
            case 6:
                if (listener != null) listener.onCancel();
                break;
        }
    }
}
