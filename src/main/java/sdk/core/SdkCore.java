/*
 * Implements SdkApi as a lazily created singleton. initSdk stores the application and key, then
 * asks SdkVerifier to check them over HTTP. On success it marks itself verified and registers
 * CallbackReceiver with the application. The listener's results arrive on the main thread, because
 * HttpClient posts its callbacks there.
 */
package sdk.core;

import sdk.callback.ResultListener;
import sdk.callback.SdkApi;
import sdk.net.HttpClient.HttpCallback;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SdkCore implements SdkApi {

    public static SdkApi getInstance() {
        return Holder.instance;
    }

    private static class Holder {

        private static final SdkApi instance = new SdkCore();

    }

    private Application application;
    private String appKey;

    private AtomicBoolean verified = new AtomicBoolean(false);

    private SdkCore() {
        /* empty */
    }

    @Override
    public void initSdk(final Application application, String appKey, final ResultListener listener) {
        this.application = application;
        this.appKey = appKey;
        SdkVerifier.verify(application.getPackageName(), appKey, new HttpCallback() {
            @Override
            public void onSuccess() {
                verified.set(true);
                CallbackReceiver.getInstance().register(application);
                if (listener != null) {
                    listener.onResult("success");
                }
            }

            @Override
            public void onFailure(String error) {
                verified.set(false);
                if (listener != null) {
                    // A failure text such as "errCode: 403" contains "errCode" and becomes
                    // "verification failed"; HttpClient's plain "network error" stays "network
                    // error".
                    listener.onResult(error.contains("errCode") ? "verification failed" : "network error");
                }
            }
        });
    }
}
