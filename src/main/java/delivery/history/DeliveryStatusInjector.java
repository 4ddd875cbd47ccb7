/*
 * ViewBindingBaseFragment casts its component to this to inject its subclass, once per instance.
 */
package delivery.history;

public interface DeliveryStatusInjector {
       void injectTargetAchievementHistoryListFragment(TargetAchievementHistoryListFragment fragment);
}
