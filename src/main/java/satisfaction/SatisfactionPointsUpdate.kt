package satisfaction

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Adds [points] (negative for failures) to the tracker's score. */
class SatisfactionPointsUpdate(
    private val tracker: UserSatisfactionTracker,
    private val points: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.writeScore(tracker.readScore() + points)
    }
}
