package app.survey

import kotlinx.coroutines.CoroutineScope

/** Keeps the user-satisfaction score that chat and voice events add to, updated in [scope]. */
class UserSatisfactionManager(val scope: CoroutineScope) {
    private var score = 0

    fun readScore(): Int = score

    fun writeScore(points: Int) {
        score = points
    }
}
