/*
 * Lets a component hand out the shared SessionViewModel that holds the current SortFilter.
 */
package app.session2

interface SessionProvider {
    fun getSessionViewModel(): SessionViewModel
}
