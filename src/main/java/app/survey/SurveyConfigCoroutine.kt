package app.survey

/**
 * Follows the repository's survey config flow and hands every value to the manager.
 */
internal suspend fun UserSatisfactionManager.surveyConfigCoroutine() {
    // Suspends until the flow completes or the coroutine is cancelled.
    repository.configSource.collect { surveyConfig ->
        onSurveyConfigChanged(surveyConfig)
    }
}
