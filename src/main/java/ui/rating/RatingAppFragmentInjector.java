package ui.rating;

/**
 * HiltRatingAppFragment casts the fragment component to this type and calls it once.
 */
public interface RatingAppFragmentInjector {
    void injectRatingAppFragment(RatingAppFragment fragment);
}
