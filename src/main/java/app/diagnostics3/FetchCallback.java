/*
 * Receives a fetch result: either a list of entries or an error.
 */
package app.diagnostics3;

import java.util.List;

public interface FetchCallback {
    void onSuccess(List entries);
    void onError(Throwable throwable);
}
