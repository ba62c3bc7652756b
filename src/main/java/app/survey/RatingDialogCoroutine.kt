/*
 * Builds and shows the review survey dialog from the manager's activity and wires listeners that
 * get the manager, the ReviewInfo and the Intercom feedback flag. Both branches log success before
 * building anything. The star-rating branch records the survey instead when the activity can no
 * longer show a dialog.
 */
package app.survey

import ai.x.grok.R
import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.RatingBar
import androidx.lifecycle.Lifecycle
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logging

/**
 * Shows the survey: a dialog with a rating bar when the star rating flag is on, otherwise a plain prompt.
 */
internal suspend fun UserSatisfactionManager.ratingDialogCoroutine(reviewInfo: ReviewInfo?) {
    val feedbackViaIntercom = feedbackStore.isEnabled(FeatureFlag.ANDROID_FEEDBACK_UI_TO_INTERCOM_CHAT)
    val starRatingEnabled = feedbackStore.isEnabled(FeatureFlag.ANDROID_FEEDBACK_UI_WITH_STAR_RATING)
    if (!starRatingEnabled) {
        // Throws NullPointerException when reviewInfo is null, before anything is logged or shown;
        // the star-rating branch opens with the same check.
        reviewInfo!!
        Logging.writers.values.filter { it.getPriority() <= LogLevel.Info }.forEach {
            it.logDebug(null, "UserSatisfaction: Display survey success")
        }
        AlertDialog.Builder(activity, R.style.SurveyDialog)
            .setMessage(activity.getString(R.string.survey_prompt))
            .setPositiveButton(activity.getString(R.string.survey_rate),
                SubmitReviewListener(this, reviewInfo))
            .setNegativeButton(activity.getString(R.string.survey_not_now),
                DismissListener(this, feedbackViaIntercom))
            .show()
        return
    }
    reviewInfo!!
    Logging.writers.values.filter { it.getPriority() <= LogLevel.Info }.forEach {
        it.logDebug(null, "UserSatisfaction: Display survey success")
    }
    val view = LayoutInflater.from(activity).inflate(R.layout.survey_rating, null)
    val ratingBar = view.findViewById<RatingBar>(R.id.survey_rating_bar)!!
    // Both buttons are null, so the dialog has none; the RatingChangeListener, which is handed the
    // dialog, reacts to the user's rating.
    val dialog = AlertDialog.Builder(activity, R.style.SurveyDialog).setView(view).setPositiveButton(null as CharSequence?, null)
        .setNegativeButton(null as CharSequence?, null).create()
    ratingBar.setOnRatingBarChangeListener(RatingChangeListener(this, reviewInfo, feedbackViaIntercom, dialog))
    // A finishing or not-yet-started activity gets no dialog; recordSurveyCoroutine is launched in
    // lifecycleScope instead, and this function does not wait for it.
    if (activity.isFinishing || !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        lifecycleScope.launch { recordSurveyCoroutine() }
    } else {
        dialog.show()
    }
}
