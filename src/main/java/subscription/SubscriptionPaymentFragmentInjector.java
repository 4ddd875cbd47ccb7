package subscription;

/**
 * Implemented by the component that SubscriptionDetailFragmentBase casts generatedComponent() to.
 */
public interface SubscriptionPaymentFragmentInjector {
    void injectSubscriptionDetailFragment(SubscriptionDetailFragment subscriptionDetailFragment);
}
