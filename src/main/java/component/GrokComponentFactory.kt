/*
 * Carries the root graph's dependencies: providers resolved on demand, plus screen settings passed
 * as a ready value in the Instance wrapper.
 */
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
        val childDependenciesProvider: Provider<ChildDependencies>,
        val screenSettings: Instance<ScreenSettings>,
        val flagsProvider: Provider<FlagRepository>,
        val researchProvider: Provider<Research>,
        val loaderProvider: Provider<Loader>,
        val mainContextProvider: Provider<CoroutineContext>,
    )

    /**
     * Wraps a value that is already built, while the other fields hold providers.
     */
    class Instance<T>(val instance: T)
}
