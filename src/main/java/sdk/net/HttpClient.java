/*
 * Sends key=value pairs in a POST on a background thread and reports the outcome on the main
 * thread. post opens the connection, and sendRequest writes the body and reads the JSON reply. The
 * resulting code decides between onSuccess and onFailure, each posted through a Handler on the
 * main Looper. Success needs the JSON field return_code to be 200; an HTTP 200 status alone is not
 * enough.
 */
package sdk.net;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public final class HttpClient {

    public interface HttpCallback {
        void onSuccess();
        void onFailure(String error);
    }

    /**
     * Bound to the main Looper when the class loads, so callbacks run on the UI thread whichever
     * thread calls post.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(final String url, final Map<String, String> params,
                            final HttpCallback callback) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = openConnection(url, "POST");
                if (connection != null) {
                    final int returnCode = sendRequest(connection, params);
                    // returnCode is the reply's return_code, so a body with return_code 200
                    // succeeds, while an HTTP 200 whose body lacks the field gives 0 and fails.
                    if (returnCode == HttpURLConnection.HTTP_OK) {
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess();
                                }
                            });
                        }
                    } else {
                        if (callback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 0 covers any transport, status or parse failure and is
                                    // reported as "network error"; any other code, say 500,
                                    // becomes "errCode: 500", which SdkCore treats as a
                                    // verification failure.
                                    callback.onFailure(returnCode == 0 ?
                                            "network error" : "errCode: " + returnCode);
                                }
                            });
                        }
                    }
                } else {
                    // openConnection returns null when the URL cannot be parsed or opened, and
                    // that case is reported like other transport failures.
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure("network error");
                            }
                        });
                    }
                }
            }
        });
    }

    private static HttpURLConnection openConnection(String url, String method) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // Both timeouts are 5000 ms, so a stalled server makes sendRequest throw and return 0
            // after about five seconds in that phase.
            connection.setConnectTimeout(5 * 1000); // 5s
            connection.setReadTimeout(5 * 1000); // 5s
        } catch (IOException e) {
            e.printStackTrace();
            connection = null;
        }
        return connection;
    }

    /*
     * Sends the params as a form body and returns the "return_code" of the JSON reply,
     * or 0 when the request fails or the HTTP status is not 200.
     */
    private static int sendRequest(HttpURLConnection connection, Map<String, String> params) {
        String paramStr = null;
        boolean isPostRequest = false;
        // With null or empty params no body is written and output is never enabled.
        if (params != null && !params.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // Every pair ends with "&", so the last character is cut: gamePackage=a and appKey=k
            // give gamePackage=a&appKey=k, in whatever order the HashMap iterates.
            paramStr = sb.substring(0, sb.length() - 1);
            if (paramStr != null) {
                connection.setDoOutput(true);
                isPostRequest = true;
            }
        }
        connection.setDoInput(true);
        OutputStream os = null;
        BufferedReader reader = null;
        try {
            connection.connect();
            if (isPostRequest) {
                os = connection.getOutputStream();
                // getBytes encodes the body with the platform default charset.
                os.write(paramStr.getBytes());
                os.flush();
            }
            int returnCode = 0;
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder sb = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                // A body that is not JSON makes this throw, and the Throwable catch turns that
                // into a return of 0.
                JSONObject jsonResult = new JSONObject(sb.toString());
                returnCode = jsonResult.optInt("return_code");
            }
            return returnCode;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return 0;
    }

}
