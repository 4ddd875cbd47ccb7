/*
 * A single-argument callable that is contravariant in its input and covariant in its output.
 */
package app.fileops

interface FileOperation<in Input,out Output> {
    operator fun invoke(input:Input) : Output
}
