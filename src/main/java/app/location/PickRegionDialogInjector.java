package app.location;

/**
 * HiltPickRegionDialog casts the fragment component to this type and calls it once.
 */
public interface PickRegionDialogInjector {
    void injectPickRegionDialog(PickRegionDialog dialog);
}
