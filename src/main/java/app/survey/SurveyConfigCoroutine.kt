package app.survey

/**
 * Follows the repository's survey config flow and hands every value to the manager.
 */
internal suspend fun UserSatisfactionManager.surveyConfigCoroutine() {
    // Throws ClassCastException if repository is not a SurveyRepository.
    val surveyRepository = repository as SurveyRepository
    // Suspends until the flow completes or the coroutine is cancelled.
    surveyRepository.configSource.collect { surveyConfig ->
        onSurveyConfigChanged(surveyConfig)
    }
}
