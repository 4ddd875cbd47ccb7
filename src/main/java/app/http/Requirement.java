/*
 * Defines three requirement levels: required, recommended and optional.
 */
package app.http;

public enum Requirement {
    REQUIRED,
    RECOMMENDED,
    OPTIONAL
}
