/*
 * Checks the satisfaction score the app derives from analytics events, and the survey it shows
 * once the score reaches the served threshold. post logs an event through the app graph's
 * analytics and waits for the score to change. survey turns on the given flags and the review
 * property, waits for the server's threshold of 3, and posts answers up to it before handing over
 * the dialog. The @After step clears flags and the property so each test starts from defaults.
 */
package app.survey

import ai.x.grok.AppLauncher
import ai.x.grok.ComposeViewTree
import ai.x.grok.GrokApplication
import ai.x.grok.StandIn
import ai.x.grok.main.GrokActivity
import android.app.AlertDialog
import android.widget.RatingBar
import app.core.GrokConfig
import io.intercom.android.sdk.Intercom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class UserSatisfactionTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            StandIn.server
        }
    }

    @After
    fun flagsOff() {
        StandIn.server.flags.clear()
        // REVIEW_PROPERTY is cleared too, because survey sets it and the last test relies on it
        // being unset.
        System.clearProperty(UserSatisfactionManager.REVIEW_PROPERTY)
    }

    /** Logs [event] on the app graph's analytics, as the chat and voice screens do, and lets the score settle. */
    private fun GrokActivity.post(event: String) {
        // The score before the event is the baseline, and idle passes run until the score differs
        // from it.
        val before = satisfaction.readScore()
        val analytics = ((application as GrokApplication).appGraph().grokConfig.get() as GrokConfig).analytics
        analytics.log(PendingEvent(null, event, null, false))
        ComposeViewTree.idleUntil { satisfaction.readScore() != before }
    }

    /** Lets the main looper's clock pass the two seconds the survey waits before the review request. */
    private fun pastTheReviewDelay() = repeat(6) { ComposeViewTree.idle() }

    /**
     * Starts the app with the review library's fake as the Play Store, waits for the stand-in's survey
     * config (3 points), and sends chat messages up to it.
     */
    private fun survey(vararg flags: FeatureFlag, block: (GrokActivity, AlertDialog) -> Unit) {
        flags.forEach { StandIn.server.flags[it.name] = true }
        System.setProperty(UserSatisfactionManager.REVIEW_PROPERTY, "fake")
        AppLauncher.run { launched ->
            val activity = launched as GrokActivity
            val store = activity.satisfaction.feedbackStore
            // 12 is the getInt default, so waiting for 3 means the server's config has been
            // stored.
            ComposeViewTree.idleUntil { store.getInt(UserSatisfactionKey.USER_SATISFACTION_POINTS_TO_SHOW_RATE, 12) == 3 }
            // Two points stay below the threshold of 3, so no dialog shows even after the delay;
            // the third point reaches the threshold.
            repeat(2) { activity.post("chat_message_complete") }
            pastTheReviewDelay()
            assertNull("below the threshold", ShadowAlertDialog.getLatestAlertDialog())
            activity.post("chat_message_complete")
            ComposeViewTree.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            block(activity, ShadowAlertDialog.getLatestAlertDialog() ?: error("no survey shows"))
        }
    }

    @Test
    fun eventsMoveTheScoreWhichSurvivesARestart() {
        AppLauncher.run { launched ->
            val activity = launched as GrokActivity
            val scores = listOf("chat_message_complete", "chat_message_error", "voice_mode_error", "voice_mode_user_spoke")
                .map { activity.post(it); activity.satisfaction.readScore() }
            // chat_message_complete adds 1 (score 1), chat_message_error takes 3 (−2),
            // voice_mode_error takes 2 (−4), and voice_mode_user_spoke adds 1 (−3).
            assertEquals(listOf(1, -2, -4, -3), scores)
            // chat_opened leaves the score at −3, and a fresh launch reads the same −3 back from
            // storage.
            activity.post("chat_opened")
            assertEquals(-3, activity.satisfaction.readScore())
        }
        AppLauncher.run { assertEquals(-3, (it as GrokActivity).satisfaction.readScore()) }
    }

    @Test
    fun theThresholdShowsThePromptWhoseAnswersGoToReviewOrSupportChat() = survey(FeatureFlag.ANDROID_FEEDBACK_UI_TO_INTERCOM_CHAT) { activity, dialog ->
        assertTrue(ComposeViewTree.describe(activity), "\"Enjoying the app?\"" in ComposeViewTree.describe(activity))
        // Intercom's presented count must rise by one when "Not really" is tapped, and the survey
        // is then marked as seen.
        val opened = Intercom.client().presented
        ComposeViewTree.tap(activity, "Not really")
        assertEquals(opened + 1, Intercom.client().presented)
        assertTrue(activity.satisfaction.hasSeenSurvey())
        // Seen once, the survey doesn't come back.
        activity.post("chat_message_complete")
        pastTheReviewDelay()
        // Another answer posted past the delay leaves the same dialog as the latest one, so no new
        // survey was shown.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog())
        // Calling the review listener directly with which = 0 stores a survey rating of 0.
        SubmitReviewListener(activity.satisfaction, activity.satisfaction.reviewManager.requestReviewFlow().result).onClick(dialog, 0)
        assertEquals(0, activity.satisfaction.feedbackStore.getInt(UserSatisfactionKey.USER_SATISFACTION_SURVEY_RATING, -1))
    }

    @Test
    fun withTheStarRatingFlagTheRatingIsRecordedAndSentOn() =
        survey(FeatureFlag.ANDROID_FEEDBACK_UI_WITH_STAR_RATING, FeatureFlag.ANDROID_FEEDBACK_UI_TO_INTERCOM_CHAT) { activity, dialog ->
            val bar = dialog.findViewById<RatingBar>(2131362183)!!
            val opened = Intercom.client().presented
            // A two-star rating closes the dialog, opens Intercom once and stores a rating of 2.
            ComposeViewTree.rate(2f)
            assertFalse(dialog.isShowing)
            assertEquals(opened + 1, Intercom.client().presented)
            assertEquals(2, activity.satisfaction.feedbackStore.getInt(UserSatisfactionKey.USER_SATISFACTION_SURVEY_RATING, -1))
            // Changing the bar to 5 stars stores 5 without opening Intercom again.
            bar.onRatingBarChangeListener.onRatingChanged(bar, 5f, true)
            assertEquals("four stars or more go to the review", opened + 1, Intercom.client().presented)
            assertEquals(5, activity.satisfaction.feedbackStore.getInt(UserSatisfactionKey.USER_SATISFACTION_SURVEY_RATING, -1))
        }

    @Test
    fun withoutThePlayStoreTheReviewRequestFailsAndNoSurveyShows() {
        AppLauncher.run { launched ->
            val activity = launched as GrokActivity
            // Without REVIEW_PROPERTY the review request fails. Three points reach the threshold,
            // yet no dialog shows and the survey stays unseen.
            ComposeViewTree.idleUntil { activity.satisfaction.feedbackStore.getInt(UserSatisfactionKey.USER_SATISFACTION_POINTS_TO_SHOW_RATE, 12) == 3 }
            repeat(3) { activity.post("chat_message_complete") }
            pastTheReviewDelay()
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
            assertFalse(activity.satisfaction.hasSeenSurvey())
        }
    }
}
