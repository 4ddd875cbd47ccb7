/*
 * Immutable value pairing an event id, title and message with a State. All fields are final, set
 * once in the constructor and exposed only through getters.
 */
package app.session;

import com.instabug.library.model.State;

public final class SessionEvent {
    private final long id;
    private final String title;
    private final String message;
    private final State state;
    public SessionEvent(long id, String title, String message, State state) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.state = state;
    }

    public final long getId() {
        return id;
    }
    public final String getTitle() {
        return title;
    }
    public final State getState() {
        return state;
    }
    public final String getMessage() {
        return message;
    }
}
