package ai.x.grok.main

import androidx.lifecycle.ViewModel
import app.credentials.CredentialsRepository
import app.survey.Analytics
import user.component.UserComponentProvider

/** The main screen's view model: the user graphs, the analytics sink and the credentials. */
class GrokViewModel(
    val userComponentProvider: UserComponentProvider,
    val analytics: Analytics,
    val credentialsRepository: CredentialsRepository,
) : ViewModel()
