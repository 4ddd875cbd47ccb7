package options;

/**
 * OptionSelectViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class OptionSelectViewModelKey {
  private OptionSelectViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
