package app.http;

/**
 * The kind of failure PostTask reports to HttpPostClient.reportError.
 */
public enum ErrorKind {
    PROTOCOL_EXCEPTION,
    MALFORMED_URL_EXCEPTION,
    SOCKET_TIMEOUT_EXCEPTION,
    IO_EXCEPTION
}
