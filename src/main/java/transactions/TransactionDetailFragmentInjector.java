package transactions;

/**
 * Entry point of the fragment component that no screen casts to yet; it declares no members.
 */
public interface TransactionDetailFragmentInjector {
}
