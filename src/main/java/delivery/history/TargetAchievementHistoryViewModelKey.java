package delivery.history;

/**
 * Entry of the Hilt view-model key set for TargetAchievementHistoryListFragment.ViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class TargetAchievementHistoryViewModelKey {
  private TargetAchievementHistoryViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
