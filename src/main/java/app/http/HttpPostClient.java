/*
 * Holds the settings and per-request state for one HTTPS POST (URL, headers, timeout, body format
 * and body, plus the live connection and body streams), which PostTask reads and writes directly.
 * init sets up a JSON request, and the empty hooks receive outcomes unless a subclass overrides
 * them.
 */
package app.http;

import java.io.DataOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class HttpPostClient {
    OutputStreamWriter bodyWriter;
    DataOutputStream bodyStream;
    BodyFormat format;
    String url;
    HashMap<String, String> headers = new HashMap<>();
    int timeoutMs;
    public ExecutorService executor;
    HttpsURLConnection connection;
    byte[] payload;
    // Receives the response body; meant to be overridden.
    public void onResponse(String body) {
        throw null;
    }
    String textBody;
    public void reportError(Exception e, ErrorKind errorKind) {
    }
    public void resetState() {
    }
    public void recordStatus(String textReason, int status) {
    }

    public final void init(String url, String bodyJson, int timeout) {
        this.url = url;
        this.format = BodyFormat.JSON;
        this.timeoutMs = timeout;
        this.textBody = bodyJson;
        this.headers.put("Content-Type", "application/json");
        this.headers.put("Accept", "application/json");
        // shutdown lets tasks already submitted finish but rejects new ones, so calling init again
        // swaps in a fresh pool without leaving the old threads running.
        if (this.executor != null) {
            this.executor.shutdown();
        }
        this.executor = Executors.newFixedThreadPool(5);
    }

    /**
     * executor starts null, so this needs init first.
     */
    public final boolean isClosed() {
        return this.executor.isShutdown();
    }

}
