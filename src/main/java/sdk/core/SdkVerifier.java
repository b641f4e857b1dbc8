/*
 * Posts the package name and app key as the fields gamePackage and appKey to the verification
 * endpoint; the system property sdk.verification.url can override that endpoint.
 */
package sdk.core;

import sdk.net.HttpClient;
import sdk.net.HttpClient.HttpCallback;

import java.util.HashMap;
import java.util.Map;

final class SdkVerifier {
    static void verify(String packageName, String appKey, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("gamePackage", packageName);
        params.put("appKey", appKey);
        HttpClient.post(System.getProperty("sdk.verification.url",
                "https://www.233xyx.com/apiserv/api/intermodal/sdkVerification"), params, callback);
    }
}
