package component

import di.ChildDependencies
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import loading.Loader
import research.Research
import settings.ScreenSettings
import app.survey.FlagRepository

/** The root graph the Activity builds its root component from. */
class GrokComponentFactory(val dependencies: Dependencies) {
    class Dependencies(
        val storeProvider: Provider<ChildDependencies>,
        val sessionFactory: Instance<ScreenSettings>,
        val settingsProvider: Provider<FlagRepository>,
        val routerProvider: Provider<Research>,
        val cacheProvider: Provider<Loader>,
        val mainContextProvider: Provider<CoroutineContext>,
    )

    class Instance<T>(val instance: T)
}
