package app.survey

import android.content.Context
import app.core.GrokConfig
import app.credentials.CredentialsRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** The survey repository: the survey config from the remote config; none while the config call fails. */
class SurveyController(val context: Context, val credentials: CredentialsRepository, val grokConfig: GrokConfig) : SurveyRepository {
    override val configSource = flow { grokConfig.fetch().surveyConfig()?.let { emit(it) } }.catch { }

    override val analytics get() = grokConfig.analytics
}
