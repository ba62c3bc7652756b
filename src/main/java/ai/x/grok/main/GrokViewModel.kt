package ai.x.grok.main

import androidx.lifecycle.ViewModel
import app.credentials.CredentialsRepository
import app.survey.Registry
import user.component.UserComponentProvider

/** The main screen's view model: the user graphs, the analytics sink and the credentials. */
class GrokViewModel(
    val repository: UserComponentProvider,
    val controller: Registry,
    val credentialsRepository: CredentialsRepository,
) : ViewModel()
