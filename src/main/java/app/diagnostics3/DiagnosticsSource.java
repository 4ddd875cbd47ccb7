/*
 * Declares an asynchronous fetch that reports through FetchCallback, plus a fixed diagnostics URL.
 */
package app.diagnostics3;

public interface DiagnosticsSource {
    void fetch(FetchCallback callback);

    abstract class UrlBuilder {
        public static String buildUrl(DiagnosticsSource source) {
            return bugreport.Endpoints.baseUrl + "/diagnostics";
        }
    }
}
