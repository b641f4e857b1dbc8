/*
 * Single-result callback; SdkCore passes it "success", "verification failed" or "network error".
 */
package sdk.callback;

public interface ResultListener {
    void onResult(String result);
}
