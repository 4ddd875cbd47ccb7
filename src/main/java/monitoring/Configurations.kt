package monitoring

/**
 * The monitoring configuration a session starts with, and the errors found while reading it.
 */
interface Configurations {
    val errors: Set<String>
}
