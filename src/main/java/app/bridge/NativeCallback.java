/*
 * Callback contract for delivering a JSON message; both implementations read its "type" and
 * "result" fields.
 */
package app.bridge;

import org.json.JSONObject;

public interface NativeCallback {
    void doSomething(JSONObject jsonObject);
}
