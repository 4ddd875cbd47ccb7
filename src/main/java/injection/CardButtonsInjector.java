package injection;

import com.eldarel.wallet.ui.home.detail.button.CardButtonsFragment;

/**
 * HiltButtonDetailFragment casts the fragment component to this type and calls it once.
 */
public interface CardButtonsInjector {
    void injectFragment(CardButtonsFragment fragment);
}
