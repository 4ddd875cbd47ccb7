/*
 * Contract for anything that releases itself through a single dispose call.
 */
package eventbus

interface Disposable {
    fun dispose()
}
