package devsettings;

/**
 * DevSettingsDialog.DevSettingsViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class DevSettingsViewModelKey {
  private DevSettingsViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
