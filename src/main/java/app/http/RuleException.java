/*
 * A ValidationException subtype that only passes its message upward.
 */
package app.http;

import validation.ValidationException;

public class RuleException extends ValidationException {
    public RuleException(final String message) {
        super(message);
    }
}
