/*
 * A suspend function object: invoking it passes points to requestReviewCoroutine on the tracker,
 * and each instance carries one fixed amount.
 */
package satisfaction

import app.survey.UserSatisfactionManager
import app.survey.requestReviewCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Adds [points] (negative for failures) to the tracker's score, and shows the survey at its threshold. */
class SatisfactionPointsUpdate(
    private val tracker: UserSatisfactionManager,
    private val points: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.requestReviewCoroutine(points)
    }
}
