package wiring

import app.auth.AuthInitialisationUseCase
import dispatch.DispatcherProvider
import inject.ValueHolder

/** The voice screen's state; its members come with the voice job. */
class VoiceState(val inputs: List<Any?>)

/** Makes the history list's view models; its members come with the history job. */
class HistoryViewModelFactory(val inputs: List<Any?>)

/**
 * Builds, by the form it is made with: the auth initialisation (context first), the voice state
 * (scope second) or the history view-model factory.
 */
class CombinedFactory private constructor(private val kind: Int, private val inputs: List<javax.inject.Provider<*>>) :
    dagger.internal.Provider<Any> {
    constructor(context: ValueHolder, credentials: dagger.internal.Provider<*>, config: dagger.internal.Provider<*>, authService: dagger.internal.Provider<*>) :
        this(0, listOf(context, credentials, config, authService))

    constructor(voicePreferences: dagger.internal.Provider<*>, scope: ValueHolder, mainContext: DispatcherProvider, context: ValueHolder) :
        this(1, listOf(voicePreferences, scope, mainContext, context))

    constructor(history: dagger.internal.Provider<*>, events: dagger.internal.Provider<*>, mainContext: DispatcherProvider, features: dagger.internal.Provider<*>) :
        this(2, listOf(history, events, mainContext, features))

    override fun get(): Any = when (kind) {
        // Making a session when there is none comes with sign-in (J5); calls go out with the stored credentials.
        0 -> AuthInitialisationUseCase {}
        1 -> VoiceState(inputs.map { it.get() })
        else -> HistoryViewModelFactory(inputs.map { it.get() })
    }
}
