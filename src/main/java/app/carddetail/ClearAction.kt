/*
 * When invoked, asks the wrapped wallet boundary callback to refresh.
 */
package app.carddetail

class ClearAction(private val target: WalletListRepository.WalletBoundaryCallback<WalletItem, Any>) : () -> Unit {
    override fun invoke() {
        target.refresh()
    }
}
