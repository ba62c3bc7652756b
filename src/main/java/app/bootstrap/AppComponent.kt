package app.bootstrap

import agent.UserAgentFactory
import android.app.Application
import android.content.Context
import conversation.ActiveConversationStateFactory
import defaults.DefaultsFactory
import app.provider.ProviderFactory
import dispatch.DispatcherProvider
import inject.ScopedSupplier
import inject.SupplierList
import inject.ValueHolder
import inject.ValueSupplier
import java.util.ArrayList
import java.util.Collections
import modules.CompositeFactory
import network.ChannelFactory
import preferences.PreferenceFileFactory
import app.share.DependencyFactory
import provision.BaseProvider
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

    val appContextProvider: ValueHolder

    val networkProvider: ValueSupplier

    val mainContext: DispatcherProvider

    val ioContext: DispatcherProvider

    val grokApiProvider: ValueSupplier

    val scopeProvider: ValueHolder

    val activeConversationState: ValueSupplier

    val credentialsRepository: ValueSupplier

    val grokConfig: ValueSupplier

    val voiceViewModelProvider: UserDependencyFactory

    val authModule: ProviderFactory

    val authModulesProvider: ValueSupplier

    val userAgent: ValueSupplier

    val mainImmediateContext: DispatcherProvider

    val imageLoader: UserDependencyFactory

    val appStateProvider: ValueSupplier

    /** The satisfaction survey's repository (SurveyController). */
    val surveyController: ValueSupplier

    /**
     * Assignment order follows dependencies: each supplier is built from fields set above it, so
     * moving a line before its inputs passes along an unassigned field.
     */
    init {
        this.context = context
        appContextProvider = ValueHolder.of(context)
        networkProvider = ScopedSupplier.of(DependencyFactory(appContextProvider, 2, false))
        // Receives this component while init is still running, so any field assigned below is
        // still null at that moment.
        val channelFactory = ChannelFactory(1, this)
        mainContext = DispatcherProvider(4)
        ioContext = DispatcherProvider(5)
        // grokApiProvider feeds voiceViewModelProvider and imageLoader below, so it has to be
        // built before them.
        grokApiProvider = ScopedSupplier.of(UserDependencyFactory(channelFactory, mainContext, ioContext, 0))
        scopeProvider = ValueHolder.of(appScopeFactory)
        activeConversationState = ScopedSupplier.of(ActiveConversationStateFactory.instance)
        credentialsRepository = ScopedSupplier.of(PreferenceFileFactory(appContextProvider, scopeProvider, 1))
        val defaultsProvider = ScopedSupplier.of(DefaultsFactory.instance)
        // Must follow scopeProvider, activeConversationState, credentialsRepository and
        // defaultsProvider, since it wraps all of them.
        grokConfig =
            ScopedSupplier.of(
                CompositeFactory(
                    scopeProvider,
                    appContextProvider,
                    activeConversationState as BaseProvider,
                    credentialsRepository as BaseProvider,
                    defaultsProvider,
                ),
            )
        // Like imageLoader, kept as a bare factory rather than wrapped in ScopedSupplier.
        voiceViewModelProvider = UserDependencyFactory(grokApiProvider, grokConfig, credentialsRepository, 2)
        // The Application gets its own holder, separate from appContextProvider, which wraps the
        // Context.
        val applicationProvider = ValueHolder.of(application)
        val applicationSupplier = ScopedSupplier.of(DependencyFactory(applicationProvider, 1, false))
        authModule = ProviderFactory(callbacks, applicationSupplier, 3)
        val setMarker = SupplierList.marker
        val modules = ArrayList<Any>(1)
        val emptyModules = Collections.emptyList<Any>()
        modules.add(authModule)
        // authModule is the only entry; the second list is empty.
        val authModules = SupplierList(modules, emptyModules)
        authModulesProvider = ScopedSupplier.of(InitializerFactory(authModules, 1))
        userAgent = ScopedSupplier.of(UserAgentFactory(4))
        mainImmediateContext = DispatcherProvider(6)
        imageLoader = UserDependencyFactory(appContextProvider, grokApiProvider, credentialsRepository, 1)
        appStateProvider = ScopedSupplier.of(AppStateFactory.instance)
        surveyController = ScopedSupplier.of(UserDependencyFactory(appContextProvider, credentialsRepository, grokConfig))
    }

    /** The graph's values under the names that the image-loader factory reads. */
    val appContext: Context get() = context

    @Suppress("UNCHECKED_CAST")
    val loaderOptions get() = grokApiProvider as javax.inject.Provider<UserComponentProvider>

    @Suppress("UNCHECKED_CAST")
    val settings get() = credentialsRepository as javax.inject.Provider<CredentialsRepository>
}
