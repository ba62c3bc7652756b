/*
 * One provider class serves three bindings and picks what to build by which constructor made it.
 * The history factory it can build in turn makes the pinned, conversation and media list
 * controllers over the same list, event bus and context.
 */
package wiring

import ai.x.grok.GrokApplication
import app.conversations.HistoryListController
import headers.ConfigFeature
import app.conversations.PinFilter
import app.conversations.isConversationPinningEnabled
import app.history.HistoryEvents
import history.HistoryList
import kotlin.coroutines.CoroutineContext
import android.content.Context
import dispatch.DispatcherProvider
import dagger.internal.Factory

/** The voice screen's state: the inputs it is built from, which nothing reads. */
class VoiceState(val inputs: List<Any?>)

/**
 * Makes the history lists' controllers from the history calls, the history event bus, the main
 * context and the history features ([inputs] in that order): the pinned conversations (while
 * pinning is on), the others (without the pinned ones while pinning is on) and the media.
 */
class HistoryViewModelFactory(val inputs: List<Any?>) {
    /**
     * Each read casts its input again, so inputs in the wrong order fail only when a controller is
     * made.
     */
    private val list get() = inputs[0] as HistoryList
    private val events get() = inputs[1] as HistoryEvents
    private val context get() = inputs[2] as CoroutineContext
    private val features get() = inputs[3] as ConfigFeature

    /**
     * The pinned list passes true, with a lambda that checks the pinning feature each time it is
     * invoked.
     */
    fun pinnedController() = HistoryListController(true, events, list, context) { features.isConversationPinningEnabled() }

    fun conversationController() = HistoryListController(false, events, list, context, PinFilter(features))

    /**
     * The media list passes null where the others pass true or false, and has no pin filter.
     */
    fun mediaController() = HistoryListController(null, events, list, context)
}

/**
 * Builds, by the form it is made with: the auth initialisation (context first), the voice state
 * (scope second) or the history view-model factory.
 */
class CombinedFactory private constructor(private val kind: Int, private val inputs: List<javax.inject.Provider<*>>) :
    dagger.internal.Provider<Any> {
    /**
     * The kind is set by the constructor chosen: this one gives 0, the next 1, the last 2. The
     * overloads are told apart by the static types of their arguments.
     */
    constructor(context: Factory<*>, credentials: dagger.internal.Provider<*>, config: dagger.internal.Provider<*>, authService: dagger.internal.Provider<*>) :
        this(0, listOf(context, credentials, config, authService))

    constructor(voicePreferences: dagger.internal.Provider<*>, scope: Factory<*>, mainContext: DispatcherProvider, context: Factory<*>) :
        this(1, listOf(voicePreferences, scope, mainContext, context))

    constructor(history: dagger.internal.Provider<*>, events: dagger.internal.Provider<*>, mainContext: DispatcherProvider, features: dagger.internal.Provider<*>) :
        this(2, listOf(history, events, mainContext, features))

    override fun get(): Any = when (kind) {
        // The application's sign-in service: with no credentials stored, it starts an anonymous user.
        0 -> ((inputs[0].get() as Context).applicationContext as GrokApplication).authService
        // Every get resolves all four providers afresh and keeps their values in order.
        1 -> VoiceState(inputs.map { it.get() })
        else -> HistoryViewModelFactory(inputs.map { it.get() })
    }
}
