package ai.x.grok

import android.app.Application
import app.bootstrap.CrashReportingHandler
import app.bootstrap.DebugLogTree
import app.survey.ResultCallback
import component.GrokComponentFactory
import di.ChildDependencies
import diagnostics.ViewDump
import flags.FeatureFlags
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import loading.Loader
import logging.Logging
import research.Research
import settings.ScreenSettings

class GrokApplication : Application() {
    /** The flag repository, the one the whole program reads. */
    lateinit var featureFlags: ResultCallback

    private lateinit var research: Research
    private lateinit var loader: Loader

    override fun onCreate() {
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReportingHandler(this, Thread.getDefaultUncaughtExceptionHandler()),
        )
        registerActivityLifecycleCallbacks(ViewDump)
        Logging.writers["crash-reporting"] = DebugLogTree
        featureFlags = FeatureFlags()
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
