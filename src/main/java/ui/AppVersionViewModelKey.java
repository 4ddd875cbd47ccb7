package ui;

/**
 * AppVersionViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class AppVersionViewModelKey {
  private AppVersionViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
