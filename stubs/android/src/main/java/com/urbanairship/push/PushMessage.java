// Stand-in for com.urbanairship.push.PushMessage (Airship SDK, not served here): one push's data, read as its
// alert, title, actions and extras.
package com.urbanairship.push;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushMessage {
    static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    static final String EXTRA_TITLE = "com.urbanairship.title";
    static final String EXTRA_ACTIONS = "com.urbanairship.actions";

    private final Map<String, String> data;

    public PushMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    /** True when the data carries Airship's own keys, as pushes sent through Airship do. */
    public boolean isAirshipPush() {
        for (String key : data.keySet()) {
            if (key.startsWith("com.urbanairship.")) {
                return true;
            }
        }
        return false;
    }

    public String getAlert() {
        return data.get(EXTRA_ALERT);
    }

    public String getTitle() {
        return data.get(EXTRA_TITLE);
    }

    public boolean containsKey(String key) {
        return data.containsKey(key);
    }

    public String getExtra(String key) {
        return data.get(key);
    }

    public String getExtra(String key, String defaultValue) {
        String value = data.get(key);
        return value != null ? value : defaultValue;
    }

    /** Each action's name with its value as JSON text; empty when the push has no valid actions. */
    public Map<String, String> getActions() {
        String json = data.get(EXTRA_ACTIONS);
        if (json == null || json.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> actions = new LinkedHashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> names = object.keys(); names.hasNext(); ) {
                String name = names.next();
                Object value = object.get(name);
                actions.put(name, value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value));
            }
        } catch (JSONException e) {
            return Collections.emptyMap();
        }
        return actions;
    }
}
