/*
 * onCreate registers the ADManager singleton with MessageDispatcher as "main", then initialises it
 * with this activity; callNative parses the JSON string from JavaScript and passes it to that same
 * singleton.
 */
package org.cocos2dx.javascript;

import app.bridge.MessageDispatcher;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageDispatcher.register("main", ADManager.getInstance());
        ADManager.getInstance().init(this);
    }

    /**
     * js调用入口: jsb.reflection.callStaticMethod("org/cocos2dx/javascript/AppActivity", "callNative", "(Ljava/lang/String;)V", JSON.stringify(param))
     * */
    public static void callNative(String param) {
        try {
            ADManager.getInstance().dealWith(new JSONObject(param));
        } catch (JSONException e) {
            // Text that is not JSON ends here and never reaches ADManager.
            e.printStackTrace();
        }
    }
}
