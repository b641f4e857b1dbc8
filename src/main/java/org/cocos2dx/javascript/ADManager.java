/*
 * Routes commands between the Cocos JavaScript layer and native code through one shared instance.
 * dealWith reads a command number from the JSON "type" field. It either starts a reward video
 * through RewardAdHelper or calls ToolHelper.Vibrate with the activity stored by init or
 * setGLSurfaceView. doSomething sends results back by building a window.callNative.nativeCallBack
 * script and evaluating it on the GL thread. The lifecycle hooks do nothing.
 */
package org.cocos2dx.javascript;

import app.ads.RewardAdHelper;
import app.bridge.NativeCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import org.cocos2dx.javascript.util.ToolHelper;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class ADManager implements NativeCallback {
    //广告管理，全局唯一 （单例模式）
    private static Activity mainActive = null;
    private static ADManager mInstance = null;
    public static ADManager getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new ADManager();

        }
        return mInstance;
    }
    //定义通过js调用java层方法
    public int CMD_SHOW_REWARD_VIDEO_AD = 10001;
    public int CMD_SHOW_INTERSTITIAL_VIDEO_AD = 10002;
    private int CMD_SHOW_BANNER_AD = 10003;
    public int CMD_HIDE_BANNER_AD = 10102;

    public int CMD_SHAKE = 10004;

    /**
     * 调用native方法
     * */
    public void dealWith(JSONObject param)
    {
        // A missing "type" reads as 0 and matches no case; of the command constants, only 10001
        // and 10004 are handled here.
        int type=param.optInt("type");
        switch (type) {
            case 10001: {
                showVideo();
            }
            break;
            case 10004: {
                // mainActive stays null until init or setGLSurfaceView has run, so this relies on
                // one of them being called first.
                ToolHelper.Vibrate(mainActive, 10L);
            }
            return;
        }
    }

    public void init(Activity activity)
    {
        mainActive = activity ;
        RewardAdHelper.getInstance().init(mainActive);
    }

    public void showVideo()
    {
        RewardAdHelper.getInstance().showRewardVideo();
    }

    @Override
    public void doSomething(JSONObject param) {
        String script = "window.callNative.nativeCallBack(\"" + param.optInt("type") + "\", \"" + param.optString("result") + "\");";
        System.out.println("doSomething============" + script);
        // Evaluation is queued onto the Cocos GL thread instead of running on the caller's thread;
        // the Runnable captures the script, so the script must stay effectively final.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("doSomething=q1111===========" + script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    // 当前Activity生命周期对应的方法
    public void onResume() {

    }

    public void onPause() {

    }

    public void onRestart() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void onBackPressed() {
    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }


    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void onNewIntent(Intent intent) {

    }

    /**
     * 初始化
     * */
    public void  setGLSurfaceView(GLSurfaceView glSurfaceView,Activity act)
    {
        // Only the activity is kept; the GLSurfaceView argument is not stored anywhere.
        mainActive = act;
    }

    public Context getContext()
    {
        // Returns null until init or setGLSurfaceView has stored an activity.
        return mainActive;
    }
}
