/*
 * Contract for a callback that processes a JSONObject and reports whether it is enabled.
 */
package app.json;

import org.json.JSONObject;

public interface JsonHandler {
    void handle(JSONObject jsonObject);

    boolean isEnabled();
}
