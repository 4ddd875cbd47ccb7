package app.notification;

/**
 * NotificationPrefViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class NotificationPrefViewModelKey {
  private NotificationPrefViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
