package app.survey

import android.util.Log
import com.google.android.gms.common.api.Status
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun UserSatisfactionManager.requestReviewCoroutine(delta: Int) {
    // Threshold defaults to 12 points when nothing is stored.
    val pointsSurveyShown = feedbackStore.getInt(
        UserSatisfactionKey.USER_SATISFACTION_POINTS_TO_SHOW_RATE, 12).toInt()
    // Example: stored 10 plus delta 3 gives 13, which meets the default threshold of 12.
    val currentPoints = readScore().toInt() + delta
    Hb.b_2.a.values.filter { it.c() <= Hb.a_2.Info }.forEach {
        it.d(null, "UserSatisfaction: Increment user satisfaction points by " + delta +
            ", total: " + currentPoints, null)
    }
    // The score is saved before any early return, so every call, even with a zero or negative
    // delta, persists the new total.
    withContext(ioDispatcher) { writeScore(currentPoints) }
    // Only a positive delta can lead to the survey.
    if (delta <= 0) return
    val hasSeenSurveyBefore = hasSeenSurvey()
    // A total below the threshold, e.g. 11 against 12, stops here.
    if (pointsSurveyShown > currentPoints) {
        Hb.b_2.a.values.filter { it.c() <= Hb.a_2.Info }.forEach {
            it.d(null, "UserSatisfaction: Not enough points to show survey, current: " +
                currentPoints + ", required: " + pointsSurveyShown, null)
        }
        return
    }
    Hb.b_2.a.values.filter { it.c() <= Hb.a_2.Info }.forEach {
        it.d(null, "UserSatisfaction: Enough points to show survey, current: " + currentPoints +
            ", required: " + pointsSurveyShown + ", hasSeenSurvey: " + hasSeenSurveyBefore, null)
    }
    // The survey is never requested again once it has been seen.
    if (hasSeenSurveyBefore) return
    // Waits two seconds before starting the review flow.
    delay(2.seconds)
    Hb.b_2.a.values.filter { it.c() <= Hb.a_2.Info }.forEach {
        it.d(null, "UserSatisfaction: Display survey started", null)
    }
    // Review flow request; fails with an error status when the Play Store service is unavailable.
    val reviewManager = re.d_2.W(contextHolder.context).Y as P8.g_2
    val logger = P8.g_2.c
    logger.b("requestInAppReview (%s)", reviewManager.b)
    val service = reviewManager.a
    val request: N8.r_2
    // Without the service, request becomes an already failed task with status -1 instead of
    // throwing.
    if (service == null) {
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore",
                Q8.e.d(logger.a, "Play Store app is either not installed or not the official version"))
        }
        val errorMessages = R8.a_2.a
        val message = String.format(
            Locale.getDefault(), "Review Error(%d): %s", -1,
            if (!errorMessages.containsKey(-1)) "" else (errorMessages[-1] as String?) +
                " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                (R8.a_2.b[-1] as String?) + ")"
        )
        request = k6.u_2.w(P8.a_2(Status(-1, message, null, null)))
    } else {
        val completion = N8.i_2()
        service.a().post(Q8.h_2(service, completion, completion, P8.e(reviewManager, completion, completion)))
        request = completion.a
    }
    // The completion handler receives this manager.
    request.j(com.google.firebase.messaging.k_2(4, this))
}
