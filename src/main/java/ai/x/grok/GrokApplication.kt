package ai.x.grok

import android.app.Application
import app.binding.Binding
import app.bootstrap.AppComponent
import app.bootstrap.RootComponentFactory
import app.core.GrokAnalytics
import app.fetch.Fetcher
import app.grpc.AuthHeaderInterceptor
import app.grpc.Transport
import app.grpc.UserAgentInterceptor
import app.survey.ResultCallback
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

class GrokApplication : Application() {
    /**
     * The flag repository, the one the whole program reads. Built on first use, like the graph's
     * other providers: the backend channel behind it reads the backend address setting.
     */
    val featureFlags: ResultCallback by lazy {
        // The backend channel: the app's User-Agent and the credentials' headers on every call.
        val userAgent = appComponent.userAgent.get() as String
        val credentials = appComponent.settings.get()
        val http = Transport.httpClient(listOf(UserAgentInterceptor(userAgent), AuthHeaderInterceptor { credentials.getUserCredentials() }))
        val service = Fetcher(Transport.channel(http))
        FeatureFlags(service, {}, GrokAnalytics(), CoroutineScope(SupervisorJob() + Dispatchers.IO))
    }

    private lateinit var research: Research
    private lateinit var loader: Loader
    private lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent(ApplicationModule(), this, this, CoroutineScope(SupervisorJob() + Dispatchers.Default))
        // The start-up initialisers; the application's own sets up crash reporting.
        (appComponent.authModulesProvider.get() as AutoInitializerSet).autoInitializables.forEach { (it as Binding).initialize() }
        SingletonImageLoader.setSafe(RootComponentFactory(this))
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
                mainContextProvider = appComponent.mainImmediateContext,
            ),
        )
    }

    /** The app-scope graph. */
    fun appGraph() = appComponent
}
