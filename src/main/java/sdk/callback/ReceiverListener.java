/*
 * Callbacks for the six event codes that CallbackReceiver turns from broadcasts into method calls.
 */
package sdk.callback;

public interface ReceiverListener {
    void onStart();
    void onStop();
    void onResult(String result);
    void onFinish();
    void onVerified(boolean isNeedVerify);
    void onCancel();
}
