/*
 * Stores session replay metadata and string keys per session id, and lists, queries and removes
 * them.
 */
package app.replay;

import java.util.List;

public interface SessionStore {
    List getAll();

    void save(SRSessionMetadata metadata);

    void put(String sessionId, String key);

    List getValues(String... sessionIds);

    void remove(String sessionId);
}
