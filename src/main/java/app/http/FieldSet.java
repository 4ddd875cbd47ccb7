package app.http;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the challenge message fields that MessageFieldBuilder found missing or invalid.
 * required holds the flag set for the last check; the set counts as complete while it is true.
 */
public final class FieldSet {
    boolean required = true;

    final List<String> names = new ArrayList<>();

    void addField(String name) {
        names.add(name);
    }

    boolean isComplete() {
        return required;
    }
}
