// Stand-in for an HTTP client's response callback (library unknown, not served): the one method CryptoUtil implements.
package net;

public interface ResponseHandler {
    void onResponse(RequestCall call, ServerResponse response);
}
