/*
 * Runtime exception that carries only a message for repro failures.
 */
package app.repro

class ReproException(message: String) : RuntimeException(message)
