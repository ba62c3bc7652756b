/*
 * Tracks user satisfaction for one activity. start launches two coroutines: one follows the survey
 * config, and the other feeds analytics event names to a collector built with this manager. The
 * score, the threshold from the config and the survey rating all persist in shared preferences
 * through FeedbackStore. Review prompts go through Play's ReviewManager, and the support chat
 * through the Intercom client.
 */
package app.survey

import R.ConversationEventCollector
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import grok_api.SurveyConfig
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The user-satisfaction tracker of [activity]: chat and voice events on the analytics stream move a
 * score kept across restarts; at the survey config's threshold it asks Play for the review info and
 * shows the survey.
 */
class UserSatisfactionManager(
    val activity: ComponentActivity,
    val repository: SurveyRepository,
    flags: FlagRepository,
) {
    val feedbackStore = FeedbackStore(activity, flags)
    /**
     * Both scopes are the activity's lifecycle scope, read on each access, so everything launched
     * in either is cancelled with the activity.
     */
    val scope: CoroutineScope get() = activity.lifecycleScope
    val lifecycleScope: CoroutineScope get() = activity.lifecycleScope
    val ioDispatcher = Dispatchers.IO

    /** Play's review service; the library's fake takes the Play Store's part where the review setting says so. */
    val reviewManager: ReviewManager =
        if (System.getProperty(REVIEW_PROPERTY) == "fake") FakeReviewManager(activity) else ReviewManagerFactory.create(activity)

    /** Follows the survey config and scores the analytics events while the activity lives. */
    fun start() {
        // Each call launches two more collectors, so start should run once per manager. The review
        // property is read only once, when the manager is built, and any value other than exactly
        // "fake" uses the real manager.
        scope.launch { surveyConfigCoroutine() }
        scope.launch { repository.analytics.eventNames.collect(ConversationEventCollector(1, this@UserSatisfactionManager)) }
    }

    fun readScore(): Int = feedbackStore.getInt(UserSatisfactionKey.USER_SATISFACTION_POINTS, 0)

    fun writeScore(points: Int) = feedbackStore.putInt(UserSatisfactionKey.USER_SATISFACTION_POINTS, points)

    /**
     * A missing rating reads as -1, so only a stored value of 0 or more counts as seen.
     */
    fun hasSeenSurvey(): Boolean = feedbackStore.getInt(UserSatisfactionKey.USER_SATISFACTION_SURVEY_RATING, -1) >= 0

    /** Records that the survey was answered (or passed over), with the stars given, 0 for none. */
    fun recordSurvey(rating: Int = 0) = feedbackStore.putInt(UserSatisfactionKey.USER_SATISFACTION_SURVEY_RATING, rating)

    /**
     * The threshold is only stored here, not compared; each new config overwrites the previous
     * value.
     */
    fun onSurveyConfigChanged(config: SurveyConfig) =
        feedbackStore.putInt(UserSatisfactionKey.USER_SATISFACTION_POINTS_TO_SHOW_RATE, config.points_to_show_rate)

    fun launchReview(reviewInfo: ReviewInfo) {
        reviewManager.launchReviewFlow(activity, reviewInfo)
    }

    fun openSupportChat() = Intercom.client().present()

    companion object {
        /** The review setting: "fake" puts the library's FakeReviewManager in the Play Store's place. */
        const val REVIEW_PROPERTY = "review.manager"
    }
}
