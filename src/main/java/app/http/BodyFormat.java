package app.http;

/**
 * How HttpPostClient sends its body: the JSON text, or the JOSE-wrapped payload bytes.
 */
public enum BodyFormat {
    JSON,
    JOSE
}
