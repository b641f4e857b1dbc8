/*
 * Static entry point that forwards initSdk unchanged to the SdkCore singleton, so callers never
 * touch sdk.core directly.
 */
package sdk.facade;

import sdk.callback.ResultListener;
import sdk.core.SdkCore;

import android.app.Application;

public class SdkEntry {

    public static void initSdk(Application application, String appKey, ResultListener listener) {
        SdkCore.getInstance().initSdk(application, appKey, listener);
    }
}
