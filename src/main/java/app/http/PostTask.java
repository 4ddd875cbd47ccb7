/*
 * Runs one POST described by an HttpPostClient. It opens an HTTPS connection wrapped by Firebase
 * Performance Monitoring, applies the headers and timeout, writes the body and reads the status. A
 * 200 response is read in full and passed to onResponse, any other status goes to recordStatus,
 * and I/O exceptions go to reportError. The connection and body streams are stored on the client
 * rather than locally, so tasks sharing one client share these fields, and the finally block
 * closes them from there.
 */
package app.http;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class PostTask
implements Runnable {
    private HttpPostClient client;

    public PostTask(HttpPostClient httpPostClient) {
        this.client = httpPostClient;
    }

    @Override
    public final void run() {
        BufferedReader bufferedReader = null;
        try {
            URL requestUrl = new URL(this.client.url);
            this.client.connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(requestUrl.openConnection());
            this.client.connection.setRequestMethod("POST");
            this.client.connection.setRequestProperty("Content-Type", this.client.headers.get("Content-Type"));
            this.client.connection.setRequestProperty("Accept", this.client.headers.get("Accept"));
            // The same value bounds connecting and each read separately, so with 5000 a slow
            // server can take well over 5000 ms in total.
            this.client.connection.setReadTimeout(this.client.timeoutMs);
            this.client.connection.setConnectTimeout(this.client.timeoutMs);
            // The charset header is only sent when one was configured.
            if (this.client.headers.containsKey("charset")) {
                this.client.connection.setRequestProperty("charset", this.client.headers.get("charset"));
            }
            // JOSE bodies go out as raw bytes, everything else as text.
            if (this.client.format == BodyFormat.JOSE) {
                // Only payload is sent here and textBody is ignored; the text branch below encodes
                // with the platform default charset, since no charset is given to the writer.
                this.client.bodyStream = new DataOutputStream(this.client.connection.getOutputStream());
                this.client.bodyStream.write(this.client.payload);
                this.client.bodyStream.flush();
            } else {
                this.client.bodyWriter = new OutputStreamWriter(this.client.connection.getOutputStream());
                this.client.bodyWriter.write(this.client.textBody);
                this.client.bodyWriter.flush();
            }
            // getResponseCode sends the request if needed and blocks for the status; only exactly
            // 200 counts as success, so 201 or 204 also go to recordStatus.
            if (this.client.connection.getResponseCode() != 200) {
                this.client.recordStatus("ACS not reachable", this.client.connection.getResponseCode());
            } else {
                bufferedReader = new BufferedReader(new InputStreamReader(this.client.connection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                    // readLine drops line terminators, so each line gets "\n" back; "a\r\nb"
                    // arrives as "a\nb\n".
                    stringBuilder.append("\n");
                }
                this.client.onResponse(stringBuilder.toString());
            }
        }
        catch (ProtocolException protocolException) {
            this.client.reportError(protocolException, ErrorKind.PROTOCOL_EXCEPTION);
        }
        catch (MalformedURLException malformedURLException) {
            this.client.reportError(malformedURLException, ErrorKind.MALFORMED_URL_EXCEPTION);
        }
        catch (SocketTimeoutException socketTimeoutException) {
            this.client.reportError(socketTimeoutException, ErrorKind.SOCKET_TIMEOUT_EXCEPTION);
        }
        catch (IOException ioException) {
            // Every exception caught above extends IOException, so this branch only sees the
            // remaining I/O failures; moving it first would take those cases too.
            this.client.reportError(ioException, ErrorKind.IO_EXCEPTION);
        }
        finally {
            if (this.client.connection != null) {
                this.client.connection.disconnect();
            }
            // Each failed close is reported on its own as IO_EXCEPTION, so one run can report
            // several errors.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (IOException ioException) {
                    this.client.reportError(ioException, ErrorKind.IO_EXCEPTION);
                }
            }
            if (this.client.bodyWriter != null) {
                try {
                    this.client.bodyWriter.close();
                }
                catch (IOException ioException) {
                    this.client.reportError(ioException, ErrorKind.IO_EXCEPTION);
                }
            }
            if (this.client.bodyStream != null) {
                try {
                    this.client.bodyStream.close();
                }
                catch (IOException ioException) {
                    this.client.reportError(ioException, ErrorKind.IO_EXCEPTION);
                }
            }
        }
    }
}
