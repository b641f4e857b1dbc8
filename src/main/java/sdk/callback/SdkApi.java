/*
 * Initialisation contract that SdkCore implements and that SdkEntry reaches through
 * SdkCore.getInstance.
 */
package sdk.callback;

import android.app.Application;

public interface SdkApi {

    void initSdk(Application application, String appKey, ResultListener listener);

}
