package validation;

/**
 * A value that fails a validation rule; app.http.RuleException narrows it.
 */
public class ValidationException extends Exception {
    public ValidationException(final String message) {
        super(message);
    }
}
