/*
 * Builds ConversationRepository instances for dependency injection from one provider per
 * constructor argument. The typed constructor stores the providers as given. The untyped one casts
 * them, resolves the coroutine scope once up front, and wraps the analytics and preferences
 * sources in new providers. get() then asks each provider once and passes the nine values to the
 * repository constructor in order.
 */
package app.grok.conversation

import app.auth.AuthInitialisationUseCase
import app.core.GrokAnalytics
import app.core.GrokConfig
import app.grpc.GrokGrpcService
import app.history.HistoryEvents
import app.preferences.UserPreferences
import app.selector.ModelSelectorStore
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * In the untyped constructor, coroutineScope.get() runs at once and its result is checked as a
 * CoroutineScope there, so a wrong scope type fails at construction and every repository shares
 * that one scope. The other providers are cast without a check, so a wrong type only surfaces as
 * ClassCastException when get() reads them.
 */
class ConversationRepositoryFactory(
    val coroutineScope: InstanceFactory<CoroutineScope>,
    val grokGrpcService: Provider<GrokGrpcService>,
    val grokModelRepo: Provider<ModelSelectorStore>,
    val grokConfig: Provider<GrokConfig>,
    val grokAnalytics: Provider<GrokAnalytics>,
    val shareConversationRepo: Provider<ShareLinkService>,
    val authInitialisationUseCase: Provider<AuthInitialisationUseCase>,
    val historyEvents: Provider<HistoryEvents>,
    val preferences: Factory<UserPreferences>,
) : Factory<ConversationRepository> {
    /** The user graph's untyped providers: the scope is handed on as an instance factory, the analytics as the config's. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        coroutineScope: Factory<*>,
        grokGrpcService: Provider<*>,
        grokModelRepo: Provider<*>,
        grokConfig: Provider<*>,
        grokAnalytics: Provider<*>,
        shareConversationRepo: Provider<*>,
        authInitialisationUseCase: Provider<*>,
        historyEvents: Provider<*>,
        preferences: Provider<*>,
    ) : this(
        InstanceFactory.create(coroutineScope.get() as CoroutineScope) as InstanceFactory<CoroutineScope>,
        grokGrpcService as Provider<GrokGrpcService>,
        grokModelRepo as Provider<ModelSelectorStore>,
        grokConfig as Provider<GrokConfig>,
        Provider { (grokAnalytics.get() as GrokConfig).analytics },
        shareConversationRepo as Provider<ShareLinkService>,
        authInitialisationUseCase as Provider<AuthInitialisationUseCase>,
        historyEvents as Provider<HistoryEvents>,
        Factory { preferences.get() as UserPreferences },
    )

    /**
     * Nothing is cached: each call builds a new repository, which launches another init coroutine
     * in the shared scope, and the wrapped analytics provider calls the underlying one again.
     */
    override fun get(): ConversationRepository {
        return ConversationRepository(
            coroutineScope.get(),
            grokGrpcService.get(),
            grokModelRepo.get(),
            grokConfig.get(),
            grokAnalytics.get(),
            shareConversationRepo.get(),
            authInitialisationUseCase.get(),
            historyEvents.get(),
            preferences.get()
        )
    }
}
