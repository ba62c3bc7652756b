package app.survey

import android.content.Context
import app.core.GrokConfig
import app.credentials.CredentialsRepository

/** The satisfaction survey's controller; its members come with the survey job. */
class SurveyController(val context: Context, val credentials: CredentialsRepository, val grokConfig: GrokConfig)
