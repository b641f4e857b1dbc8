/*
 * Connects the game to the platform SDK. init hands the activity's Application and an app key to
 * SdkEntry.initSdk, and prints a message when the result is "success" or "verification failed".
 * showRewardVideo builds a JSON message of type 10001 with result "fail" and passes it to
 * MessageDispatcher under the "main" key. doSomething takes such messages through NativeCallback
 * and builds a JavaScript call string from them, which it only prints.
 */
package app.ads;

import app.bridge.MessageDispatcher;
import app.bridge.NativeCallback;
import sdk.callback.ResultListener;
import sdk.facade.SdkEntry;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdHelper implements NativeCallback {
    private static RewardAdHelper instance;
    private static Activity activity;
    public static RewardAdHelper getInstance() {
        if (instance == null) {
            instance = new RewardAdHelper();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        SdkEntry.initSdk(activity.getApplication(), "YOUR_APP_KEY", new ResultListener() {
            @Override
            public void onResult(String result) {
                // Any other result, such as "network error" from SdkCore, falls through both
                // branches and prints nothing.
                if ("success".equals(result)) {
                    System.out.println("233平台初始化成功");
                } else if ("verification failed".equals(result)) {
                    System.out.println("appkey与包名不匹配 或 不在联运状态");
                }
            }
        });
    }

    public void showRewardVideo() {
        System.out.println("233平台显示激励视频广告");
        JSONObject data = new JSONObject();
        try {
            data.put("type", 10001);
            data.put("result", "fail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MessageDispatcher.dispatch("main",data);
    }

    @Override
    public void doSomething(JSONObject message) {
        // Example: type 10001 and result "fail" give window.callNative.nativeCallBack("10001",
        // "fail"); a missing type reads as 0 and a missing result as an empty string.
        String script = "window.callNative.nativeCallBack(\"" + message.optInt("type") + "\", \"" + message.optString("result") + "\");";
        System.out.println("doSomething============" + script);
    }
}
