/*
 * Keeps one process-wide table from name to NativeCallback; dispatch hands a JSON message to the
 * callback registered under that name.
 */
package app.bridge;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MessageDispatcher {
    private static final Map<String, NativeCallback> callbacks = new HashMap<>();

    public static void register(String name, NativeCallback callback) {
        // Registering a name again replaces the earlier callback.
        callbacks.put(name, callback);
    }

    public static void dispatch(String name, JSONObject message) {
        NativeCallback callback = callbacks.get(name);
        if (callback != null) {
            callback.doSomething(message);
        }
    }
}
