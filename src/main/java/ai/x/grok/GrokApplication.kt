package ai.x.grok

import android.app.Application
import app.auth.AuthService
import app.bootstrap.CrashReportingHandler
import app.credentials.CredentialsRepository
import auth.mgmt.AuthServiceClient
import app.bootstrap.DebugLogTree
import app.core.GrokAnalytics
import app.device.AppEnvironment
import app.device.AppInfoSupplier
import app.fetch.Fetcher
import app.grpc.AuthHeaderInterceptor
import app.grpc.Transport
import app.grpc.UserAgentInterceptor
import app.survey.ResultCallback
import component.GrokComponentFactory
import di.ChildDependencies
import diagnostics.ViewDump
import flags.FeatureFlags
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import loading.Loader
import logging.Logging
import research.Research
import settings.ScreenSettings

class GrokApplication : Application() {
    /** The backend channel: the app's User-Agent and the stored credentials' headers on every call. */
    private val channel by lazy {
        val userAgent = AppInfoSupplier(AppEnvironment(null), 1)() as String
        val headers = AuthHeaderInterceptor { credentialsRepository.current() }
        Transport.channel(Transport.httpClient(listOf(UserAgentInterceptor(userAgent), headers)))
    }

    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val analytics by lazy { GrokAnalytics() }

    val credentialsRepository by lazy { CredentialsRepository(this, appScope) }

    /** Sign-in, and the anonymous start that every backend call waits for. */
    val authService by lazy {
        AuthService(channel.create(AuthServiceClient::class), Fetcher(channel), credentialsRepository, analytics)
    }

    /**
     * The flag repository, the one the whole program reads. Built on first use, like the graph's
     * other providers: the backend channel behind it reads the backend address setting.
     */
    val featureFlags: ResultCallback by lazy { FeatureFlags(Fetcher(channel), authService, analytics, appScope) }

    private lateinit var research: Research
    private lateinit var loader: Loader

    override fun onCreate() {
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReportingHandler(this, Thread.getDefaultUncaughtExceptionHandler()),
        )
        registerActivityLifecycleCallbacks(ViewDump)
        Logging.writers["crash-reporting"] = DebugLogTree
        research = Research()
        loader = Loader()
    }

    /** The root graph for a window of the given size. */
    fun grokComponentFactory(screenSettings: ScreenSettings): GrokComponentFactory {
        val childDependencies = ChildDependencies(
            ChildDependencies.ContextFactory(Provider { this }, Provider { featureFlags }, Provider { screenSettings }),
        )
        return GrokComponentFactory(
            GrokComponentFactory.Dependencies(
                storeProvider = Provider { childDependencies },
                sessionFactory = GrokComponentFactory.Instance(screenSettings),
                settingsProvider = Provider { featureFlags },
                routerProvider = Provider { research },
                cacheProvider = Provider { loader },
                mainContextProvider = Provider { Dispatchers.Main.immediate },
            ),
        )
    }
}
