/*
 * Holds the process-wide objects: the app graph, built in onCreate, and the backend channel, auth
 * service, flag repository and settings, each built lazily on first use. The channel wraps an HTTP
 * client with the User-Agent and credential-header interceptors; backend and authService share it,
 * and featureFlags reads through both. The lazy members and getters read appComponent, so none of
 * them may be touched before onCreate assigns it. grokComponentFactory and currentUser pass these
 * objects on to the per-window and per-user graphs.
 */
package ai.x.grok

import android.app.Application
import app.auth.AuthService
import app.binding.Binding
import app.bootstrap.AppComponent
import app.bootstrap.RootComponentFactory
import auth.mgmt.AuthServiceClient
import app.core.GrokConfig
import app.fetch.Fetcher
import app.grpc.AuthHeaderInterceptor
import app.grpc.Transport
import app.grpc.UserAgentInterceptor
import app.user.UserId
import user.component.DependencyFactory.Companion.ANONYMOUS_USER
import app.survey.FlagRepository
import autoinit.AutoInitializerSet
import coil3.SingletonImageLoader
import component.GrokComponentFactory
import di.ChildDependencies
import flags.FeatureFlags
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import loading.Loader
import research.Research
import settings.ScreenSettings
import setup.ApplicationModule
import theme.ThemeSettings

class GrokApplication : Application() {
    /** The backend channel: the app's User-Agent and the stored credentials' headers on every call. */
    private val channel by lazy {
        // Read once, when the channel is first built, and reused for every later request.
        val userAgent = appComponent.userAgent.get() as String
        // Takes a lambda rather than a value, so the credentials are read whenever the interceptor
        // calls it, not when the channel is built.
        val headers = AuthHeaderInterceptor { credentialsRepository.current() }
        Transport.channel(Transport.httpClient(listOf(UserAgentInterceptor(userAgent), headers)))
    }

    /** The app-scope backend service over [channel]: flags, config, the anonymous start. */
    val backend by lazy { Fetcher(channel) }

    /**
     * SupervisorJob keeps one failing child from cancelling the scope's other work; nothing here
     * cancels the scope, so it lasts as long as the process.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The app graph's analytics sink, the config's. */
    private val analytics get() = (appComponent.grokConfig.get() as GrokConfig).analytics

    /** The app graph's credentials repository: one DataStore for the stored session. */
    val credentialsRepository get() = appComponent.credentialsProvider.get()

    /** Sign-in, and the anonymous start that every backend call waits for. */
    val authService by lazy {
        AuthService(channel.create(AuthServiceClient::class), backend, credentialsRepository, analytics)
    }

    /**
     * The flag repository, the one the whole program reads. Built on first use, like the graph's
     * other providers: the backend channel behind it reads the backend address setting.
     */
    val featureFlags: FlagRepository by lazy { FeatureFlags(backend, authService, analytics, appScope) }

    /** The app's own settings on this device; the theme reads the theme mode from it. */
    val appSettings by lazy { prefs.Settings(this) }

    /** The theme the settings hold: the mode (default: the system's; the picker's choice) and dynamic colour. */
    val themeSettings by lazy { ThemeSettings(appSettings.mode) }

    private lateinit var research: Research
    private lateinit var loader: Loader
    private lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Must run before anything else: every lazy member and getter above reads appComponent,
        // and reading the lateinit before this line throws.
        appComponent = AppComponent(ApplicationModule(), this, this, appScope)
        // The start-up initialisers; the application's own sets up crash reporting.
        (appComponent.authModulesProvider.get() as AutoInitializerSet).autoInitializables.forEach { (it as Binding).initialize() }
        // Registers RootComponentFactory as the factory that Coil's singleton image loader is
        // built from.
        SingletonImageLoader.setSafe(RootComponentFactory(this))
        // Built once per process and shared by every window's graph through grokComponentFactory.
        research = Research()
        loader = Loader()
    }

    /** The root graph for a window of the given size. */
    fun grokComponentFactory(screenSettings: ScreenSettings): GrokComponentFactory {
        // A new ChildDependencies on every call; its providers read featureFlags and
        // screenSettings only when get is called.
        val childDependencies = ChildDependencies(
            ChildDependencies.ContextFactory(Provider { this }, Provider { featureFlags }, Provider { screenSettings }),
        )
        return GrokComponentFactory(
            GrokComponentFactory.Dependencies(
                childDependenciesProvider = Provider { childDependencies },
                screenSettings = GrokComponentFactory.Instance(screenSettings),
                flagsProvider = Provider { featureFlags },
                researchProvider = Provider { research },
                loaderProvider = Provider { loader },
                mainContextProvider = appComponent.mainImmediateContext,
            ),
        )
    }

    /** The app-scope graph. */
    fun appGraph() = appComponent

    /** The graph of the signed-in user, or of the anonymous one. */
    fun currentUser() = appComponent.userComponentProvider.get().getComponent(UserId(credentialsRepository.getUserCredentials()?.getUserId() ?: ANONYMOUS_USER))
}
