/*
 * Callbacks for the review request and the survey dialogs, all driving UserSatisfactionManager. A
 * completed review-info request starts the rating dialog. Every dialog answer either opens the
 * review flow or the support chat, or does neither, and then records the survey. Once recorded,
 * hasSeenSurvey reports it as seen.
 */
package app.survey

import android.app.Dialog
import android.content.DialogInterface
import android.widget.RatingBar
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.launch
import logging.Logging

/** Play's answer to the review request: the survey shows with the review info; a failure is logged. */
class ReviewRequestListener(private val manager: UserSatisfactionManager) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        // A failed request is only logged to every writer; nothing is recorded and no dialog is
        // shown.
        if (!task.isSuccessful) {
            Logging.writers.values.forEach { it.logError(null, "UserSatisfaction: Review request failed", task.exception) }
            return
        }
        // task.result is read only after success is checked. The dialog coroutine runs in the
        // activity's lifecycle scope, so it is cancelled when the activity is destroyed.
        manager.lifecycleScope.launch { manager.ratingDialogCoroutine(task.result) }
    }
}

/** The prompt's positive answer: Play's review flow. */
class SubmitReviewListener(private val manager: UserSatisfactionManager, private val reviewInfo: ReviewInfo) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        manager.launchReview(reviewInfo)
        // With no rating this stores 0, which hasSeenSurvey counts as seen because it tests for at
        // least 0.
        manager.recordSurvey()
    }
}

/** The prompt's negative answer: the support chat when feedback goes there. */
class DismissListener(private val manager: UserSatisfactionManager, private val feedbackViaIntercom: Boolean) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // When support feedback is off, the negative answer only records the survey.
        if (feedbackViaIntercom) manager.openSupportChat()
        manager.recordSurvey()
    }
}

/**
 * The stars given in the rating dialog close it: four or five go on to Play's review flow, fewer to
 * the support chat when feedback goes there; the rating is recorded either way.
 */
class RatingChangeListener(
    private val manager: UserSatisfactionManager,
    private val reviewInfo: ReviewInfo,
    private val feedbackViaIntercom: Boolean,
    private val dialog: Dialog,
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Any rating change closes the dialog; fromUser is not consulted.
        dialog.dismiss()
        // For example, 4.0 or 5.0 opens the review flow, while 3.5 goes to the support chat (or
        // does nothing when that is off).
        if (rating >= 4) {
            manager.launchReview(reviewInfo)
        } else if (feedbackViaIntercom) {
            manager.openSupportChat()
        }
        // toInt truncates, so 3.5 stars is stored as 3 and 4.5 as 4.
        manager.recordSurvey(rating.toInt())
    }
}
