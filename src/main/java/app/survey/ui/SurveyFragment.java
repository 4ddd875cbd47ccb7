/*
 * Base for the rate-us thank-you screen. It creates a RateUsFragment from a survey's first
 * question, inflates the rate-us layout and colours the thanks image and title. The question
 * travels in the fragment arguments under "question" and is read back in onCreate, and the
 * fragment is retained across configuration changes. After views are bound, entrance animations
 * wait for the title's first layout pass and then play on the image, title and text with staggered
 * offsets. populateViews fills the title and message from the survey, with fallbacks.
 */
package app.survey.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.state.CrashReporter;
import app.survey.models.Question;
import app.survey.models.Survey;
import app.survey.question.QuestionFragment;
import app.survey.question.SubscriptionDetailFragment;

import com.instabug.survey.R;

import java.io.Serializable;

import ui2.AccessibilityUtils;
import ui2.DrawableUtils;

public abstract class SurveyFragment extends QuestionFragment {

    private ImageView thanksImage;
    private TextView titleView;

    /**
     * Uses only the first question, so get(0) needs the survey to have at least one. The presenter
     * is set on the instance and is not put in the Bundle.
     */
    public static RateUsFragment newInstance(Survey survey, SubscriptionDetailFragment presenter) {
        RateUsFragment fragment = new RateUsFragment();
        Bundle args = new Bundle();
        args.putSerializable("question", (Serializable) survey.getQuestions().get(0));
        fragment.setArguments(args);
        fragment.setPresenter(presenter);
        return fragment;
    }

    /**
     * Each view is checked on its own, so a layout missing one view still animates the others.
     */
    private void startAnimations(Animation imageAnimation, Animation titleAnimation, Animation textAnimation) {
        if(thanksImage != null) {
            thanksImage.startAnimation(imageAnimation);
        }

        if(titleView != null) {
            titleView.startAnimation(titleAnimation);
        }

        if(questionTextView != null) {
            questionTextView.startAnimation(textAnimation);
        }
    }

    private void animateEntrance() {
        // A detached fragment has no Context, so no animation resources are loaded and nothing is
        // animated.
        if (getContext() == null) {
            return;
        }

        Animation scaleFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fade_in_scale);
        Animation rateUsTitleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fly_in);
        // Loaded as a separate Animation from the title's, although it uses the same resource, so
        // that each can have its own start offset.
        Animation questionAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fly_in);

        // Staggers the entrance: the image starts at 0 ms, the title at 300 ms and the question
        // text at 400 ms, each then running for its resource's duration.
        rateUsTitleAnimation.setStartOffset(300);
        questionAnimation.setStartOffset(400);


        // Without a title view no layout listener is added, so none of the three animations run.
        if (titleView != null) {
            final TextView layoutTitleView = titleView;
            layoutTitleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so later layout passes do not restart the
                    // animations.
                    layoutTitleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    startAnimations(scaleFadeInAnimation, rateUsTitleAnimation, questionAnimation);
                }
            });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.survey_rate_us_fragment;
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        titleView = view.findViewById(R.id.txt_rate_us_title);
        // Sets the inherited questionTextView field, which startAnimations and populateViews both
        // read.
        this.questionTextView = view.findViewById(R.id.txt_rate_us_question);
        thanksImage = view.findViewById(R.id.instabug_img_thanks);
        if (thanksImage != null) {
            // The image is tinted with getTitleColor, and its background is tinted separately
            // through applyThanksTint. Subclasses can override either hook.
            thanksImage.setColorFilter(getTitleColor());
            if (getContext() != null) {
                Drawable backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ibg_survey_ic_thanks_background);
                if (backgroundDrawable != null) {
                    Drawable tintedBackgroundDrawable = applyThanksTint(backgroundDrawable);
                    thanksImage.setBackgroundDrawable(tintedBackgroundDrawable);
                }
            }
        }
        if (titleView != null) {
            titleView.setTextColor(getTextColor());
        }
        // Runs after the lookups above, so the layout listener attaches to the title view just
        // found.
        animateEntrance();
    }

    protected Drawable applyThanksTint(Drawable drawable) {
        return DrawableUtils.tint(drawable);
    }

    /**
     * Both colour hooks default to the same primary colour from CrashReporter.
     */
    protected int getTitleColor() {
        return CrashReporter.getPrimaryColor();
    }

    protected int getTextColor() {
        return CrashReporter.getPrimaryColor();
    }

    /**
     * Does nothing unless survey, the question text view and question are all set. The title falls
     * back to a string resource. The message falls back to the question title, and when both are
     * null the text view keeps its current text.
     */
    public void populateViews() {
        if (survey == null || questionTextView == null || question == null) return;

        if (survey.getThankYouTitle() != null) {
            if (titleView != null) {
                titleView.setText(survey.getThankYouTitle());
            }
        } else {
            if (titleView != null) {
                titleView.setText(R.string.instabug_custom_survey_thanks_title);
            }
        }


        if (survey.getThankYouMessage() != null) {
            questionTextView.setText(survey.getThankYouMessage());
        } else if (question.getTitle() != null) {
            questionTextView.setText(question.getTitle());
        }
    }

    @Override
    public String getAnswer() {
        // Returns null when no question has been restored from the arguments.
        return question == null ? null : question.getAnswer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields set here and by newInstance
        // survive rotation.
        setRetainInstance(true);

        // Arguments are absent unless they were set, as newInstance does. The question field is
        // then left unchanged.
        if (getArguments() != null) {
            question = (Question) getArguments().getSerializable("question");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Under TalkBack, focus moves to the thanks container so the screen reader starts there.
        if (AccessibilityUtils.isTalkBackEnabled()) {
            View container = findView(R.id.thanks_container_layout);
            if (container != null) {
                container.requestFocus();
            }
        }
    }
}
