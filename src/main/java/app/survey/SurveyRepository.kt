/*
 * Implementations supply a stream of survey configs and the analytics whose event names are
 * scored.
 */
package app.survey

import app.core.GrokAnalytics
import grok_api.SurveyConfig
import kotlinx.coroutines.flow.Flow

/** Where the survey's config comes from, and the analytics whose events move the score. */
interface SurveyRepository {
    val configSource: Flow<SurveyConfig>
    val analytics: GrokAnalytics
}
