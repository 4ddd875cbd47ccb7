/*
 * Shows the first question of a survey as a multiple-choice list and submits the survey as soon as
 * the user answers or starts dragging the list. newInstance stores the survey and its first
 * question in the arguments, and onCreate reads the survey back. The view callbacks then set up
 * the footer, the list and a theme-dependent fade. survey, footer and listView are inherited
 * fields.
 */
package app.survey;

import app.state.CrashReporter;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.instabug.library.InstabugColorTheme;
import com.instabug.survey.R;
import com.instabug.survey.ui.SurveyActivity;

import surveyui.BaseSurveyFragment;

import surveymodels.Survey;

public class SurveyMcqFragment extends BaseSurveyFragment {
    private View fadeView;

    public static SurveyMcqFragment newInstance(Survey survey) {
        Bundle args = new Bundle();
        args.putSerializable("survey", survey);
        // Needs at least one question; an empty question list makes get(0) throw.
        args.putSerializable("question", survey.getQuestions().get(0));
        SurveyMcqFragment surveyMcqFragment = new SurveyMcqFragment();
        surveyMcqFragment.setArguments(args);
        return surveyMcqFragment;
    }

    @Override
    protected void onViewReady(View parentView, Bundle savedBundleInstance) {
        super.onViewReady(parentView, savedBundleInstance);
        fadeView = findViewById(R.id.survey_mcq_fade);
        // Without a host activity, the footer, list and fade setup below is skipped; the cast
        // assumes the host is a SurveyActivity.
        if (getHostActivity() == null) return;
        ((SurveyActivity) getHostActivity()).Z0(true);

        if (footer != null)
            footer.setVisibility(View.VISIBLE);

        if (listView != null) {
            listView.setEnabled(true);
            listView.setVerticalScrollBarEnabled(false);
        }

        if (fadeView == null) return;
        // Any theme other than light gets the dark fade.
        if (CrashReporter.getColorTheme() == InstabugColorTheme.InstabugColorThemeLight) {
            fadeView.setBackgroundResource(R.drawable.ibg_survey_mcq_fade_light);
        } else {
            fadeView.setBackgroundResource(R.drawable.ibg_survey_mcq_fade_dark);
        }

        fadeView.setVisibility(View.VISIBLE);
        hideView(R.id.instabug_survey_mcq_grid_container);
    }

    @Override
    public void onAnswer(View view, String answer) {
        // Only the first question is answered; a null survey or a null or empty question list
        // ignores the answer.
        if (survey != null && survey.getQuestions() != null && survey.getQuestions().size() != 0) {
            survey.getQuestions().get(0).setAnswer(answer);
            submitSurvey(this.survey, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, survey keeps whatever value it already had.
        if (getArguments() != null)
            survey = (Survey) getArguments().getSerializable("survey");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listView == null) return;

        // Starting a touch scroll on the list submits the survey even if no answer was chosen.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 1 is AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                if (survey != null && scrollState == 1) submitSurvey(survey, false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
