package subscription;

/**
 * Entry point of the fragment component that no screen casts to yet; it declares no members.
 */
public interface SubscriptionPaymentFragmentInjector {
}
