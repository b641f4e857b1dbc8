/*
 * Fetches the system Vibrator from the given context and runs it once for the given duration.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;
import android.os.Vibrator;

public class ToolHelper {
    //震动，单位毫秒
    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
