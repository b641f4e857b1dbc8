/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge, which is not part of this project:
 * there is no JavaScript engine here, so the script is printed and kept as the last one evaluated.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static volatile String lastScript;

    public static int evalString(String script) {
        lastScript = script;
        System.out.println("Cocos2dxJavascriptJavaBridge.evalString: " + script);
        return 0;
    }
}
