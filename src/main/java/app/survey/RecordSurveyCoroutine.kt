/*
 * Runs recordSurvey on ioDispatcher and suspends until it returns.
 */
package app.survey

import kotlinx.coroutines.withContext

internal suspend fun UserSatisfactionManager.recordSurveyCoroutine() {
    withContext(ioDispatcher) { recordSurvey() }
}
