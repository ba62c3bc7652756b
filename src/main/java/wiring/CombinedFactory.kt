package wiring

import ai.x.grok.GrokApplication
import android.content.Context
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
        // The application's sign-in service: with no credentials stored, it starts an anonymous user.
        0 -> ((inputs[0].get() as Context).applicationContext as GrokApplication).authService
        1 -> VoiceState(inputs.map { it.get() })
        else -> HistoryViewModelFactory(inputs.map { it.get() })
    }
}
