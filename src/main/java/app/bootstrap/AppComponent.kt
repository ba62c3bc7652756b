/*
 * Builds the application-wide object graph by hand from an ApplicationModule, the Context, the
 * Application and a CoroutineScope. The init block creates the providers in dependency order, and
 * each val takes only providers assigned above it, which Kotlin's definite-assignment check
 * enforces. DoubleCheck wrappers build their object on the first get() and return that same object
 * afterwards, while InstanceFactory wrappers hand back a constructor argument. GrokComponent uses
 * many of these fields as its parent graph.
 */
package app.bootstrap

import agent.UserAgentFactory
import android.app.Application
import android.content.Context
import conversation.ActiveConversationStateFactory
import defaults.GrokAnalyticsFactory
import app.provider.ProviderFactory
import dispatch.DispatcherProvider
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.SetFactory
import modules.CompositeFactory
import network.ChannelFactory
import preferences.PreferenceFileFactory
import app.share.DependencyFactory
import kotlinx.coroutines.CoroutineScope
import setup.ApplicationModule
import startup.InitializerFactory
import state.AppStateFactory
import user.component.DependencyFactory as UserDependencyFactory
import user.component.UserComponentProvider
import app.credentials.CredentialsRepository

class AppComponent(
    callbacks: ApplicationModule,
    context: Context,
    application: Application,
    appScopeFactory: CoroutineScope,
) {
    val self: AppComponent = this

    val context: Context

    /**
     * Returns the constructor's Context on every get(). networkProvider, credentialsRepository,
     * grokConfig, imageLoader and surveyController are all built on it.
     */
    val appContextProvider: Factory<*>

    val networkProvider: Provider<*>

    val mainContext: DispatcherProvider

    val ioContext: DispatcherProvider

    val grokApiProvider: Provider<*>

    val scopeProvider: Factory<*>

    val activeConversationState: Provider<*>

    val credentialsRepository: Provider<*>

    val grokConfig: Provider<*>

    val voiceViewModelProvider: UserDependencyFactory

    val authModule: ProviderFactory

    val authModulesProvider: Provider<*>

    val userAgent: Provider<*>

    val mainImmediateContext: DispatcherProvider

    val imageLoader: UserDependencyFactory

    val appStateProvider: Provider<*>

    /** The satisfaction survey's repository (SurveyController). */
    val surveyController: Provider<*>

    init {
        this.context = context
        appContextProvider = InstanceFactory.create(context)
        networkProvider = DoubleCheck.provider(DependencyFactory(appContextProvider, 2, false))
        // Kept local because grokApiProvider is its only consumer.
        val channelFactory = ChannelFactory(1, this)
        mainContext = DispatcherProvider(4)
        ioContext = DispatcherProvider(5)
        // Builds nothing until the first get(), then reuses that object. userComponentProvider
        // below exposes this same provider under another type.
        grokApiProvider = DoubleCheck.provider(UserDependencyFactory(channelFactory, mainContext, ioContext, 0))
        scopeProvider = InstanceFactory.create(appScopeFactory)
        // The DoubleCheck keeps the first result of the shared factory instance for this
        // AppComponent.
        activeConversationState = DoubleCheck.provider(ActiveConversationStateFactory.instance)
        // Depends on the Context and the app scope. credentialsProvider below returns this same
        // provider, cast to CredentialsRepository.
        credentialsRepository = DoubleCheck.provider(PreferenceFileFactory(appContextProvider, scopeProvider, 1))
        val analyticsProvider = DoubleCheck.provider(GrokAnalyticsFactory.instance)
        // Must follow scopeProvider, activeConversationState, credentialsRepository and
        // analyticsProvider, since it wraps all of them.
        grokConfig =
            DoubleCheck.provider(
                CompositeFactory(
                    scopeProvider,
                    appContextProvider,
                    activeConversationState,
                    credentialsRepository,
                    analyticsProvider,
                ),
            )
        // Like imageLoader, kept as a bare factory rather than wrapped in DoubleCheck.
        voiceViewModelProvider = UserDependencyFactory(grokApiProvider, grokConfig, credentialsRepository, 2)
        val applicationProvider = InstanceFactory.create(application)
        // The Application is cached through DependencyFactory before the ApplicationModule's
        // ProviderFactory receives it.
        val applicationSupplier = DoubleCheck.provider(DependencyFactory(applicationProvider, 1, false))
        authModule = ProviderFactory(callbacks, applicationSupplier, 3)
        // authModule is the only entry; the set has no collection providers.
        val authModules = SetFactory.builder<Any?>(1, 0).addProvider(authModule).build()
        // Caches whatever InitializerFactory builds from the one-entry set, so later reads get
        // that first result.
        authModulesProvider = DoubleCheck.provider(InitializerFactory(authModules, 1))
        userAgent = DoubleCheck.provider(UserAgentFactory(4))
        mainImmediateContext = DispatcherProvider(6)
        imageLoader = UserDependencyFactory(appContextProvider, grokApiProvider, credentialsRepository, 1)
        appStateProvider = DoubleCheck.provider(AppStateFactory.instance)
        surveyController = DoubleCheck.provider(UserDependencyFactory(appContextProvider, credentialsRepository, grokConfig))
    }

    /** The user graphs' provider, typed for its readers. */
    @Suppress("UNCHECKED_CAST")
    val userComponentProvider get() = grokApiProvider as javax.inject.Provider<UserComponentProvider>

    /** The credentials repository's provider, typed for its readers. */
    @Suppress("UNCHECKED_CAST")
    val credentialsProvider get() = credentialsRepository as javax.inject.Provider<CredentialsRepository>
}
