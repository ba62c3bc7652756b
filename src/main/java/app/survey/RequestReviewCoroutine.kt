/*
 * Adds delta to the stored satisfaction score. When the new score reaches the threshold and the
 * survey was never seen, it waits two seconds and starts a Play review flow whose completion goes
 * to ReviewRequestListener. The score is saved on ioDispatcher before any check.
 */
package app.survey

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.LogLevel
import logging.Logging

internal suspend fun UserSatisfactionManager.requestReviewCoroutine(delta: Int) {
    // The threshold is 12 when the store holds no value.
    val pointsSurveyShown = feedbackStore.getInt(
        UserSatisfactionKey.USER_SATISFACTION_POINTS_TO_SHOW_RATE, 12).toInt()
    // Example: a stored 10 plus a delta of 3 gives 13, which is saved; 12 > 13 is false, so the
    // survey can show. A delta of 0 or less is still saved but never shows it.
    val currentPoints = readScore().toInt() + delta
    Logging.writers.values.filter { it.getPriority() <= LogLevel.Info }.forEach {
        it.logDebug(null, "UserSatisfaction: Increment user satisfaction points by " + delta +
            ", total: " + currentPoints)
    }
    withContext(ioDispatcher) { writeScore(currentPoints) }
    if (delta <= 0) return
    val hasSeenSurveyBefore = hasSeenSurvey()
    if (pointsSurveyShown > currentPoints) {
        Logging.writers.values.filter { it.getPriority() <= LogLevel.Info }.forEach {
            it.logDebug(null, "UserSatisfaction: Not enough points to show survey, current: " +
                currentPoints + ", required: " + pointsSurveyShown)
        }
        return
    }
    Logging.writers.values.filter { it.getPriority() <= LogLevel.Info }.forEach {
        it.logDebug(null, "UserSatisfaction: Enough points to show survey, current: " + currentPoints +
            ", required: " + pointsSurveyShown + ", hasSeenSurvey: " + hasSeenSurveyBefore)
    }
    if (hasSeenSurveyBefore) return
    delay(2.seconds)
    Logging.writers.values.filter { it.getPriority() <= LogLevel.Info }.forEach {
        it.logDebug(null, "UserSatisfaction: Display survey started")
    }
    // Review flow request; fails with an error status when the Play Store service is unavailable.
    val request = reviewManager.requestReviewFlow()
    request.addOnCompleteListener(ReviewRequestListener(this))
}
