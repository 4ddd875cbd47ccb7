/*
 * An unchecked exception that wraps either a causing exception or a message.
 */
package app.exception;

public final class AppException extends RuntimeException {
    public AppException(Exception e) {
        super(e);
    }

    public AppException(String s) {
        super(s);
    }
}
