/*
 * Assembles a ModelSelectorViewModel from injected providers. The model store is wrapped in a
 * repository with its own scope on the main context, and the view model gets a separate context on
 * the same dispatcher.
 */
package featurebuilders

import app.auth.model.UserCredentials
import app.device.AppEnvironment
import app.selector.ModelRepositoryImpl
import app.selector.ModelSelectorStoreImpl
import app.selector.ModelSelectorViewModel
import dispatch.DispatcherProvider
import flags.FeatureFlags
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** Builds the model-selector feature from the user's model repository. */
class ModelFeatureBuilder(
    val modelRepo: Provider<*>,
    val config: Provider<*>,
    val credentials: Provider<*>,
    val mainContext: DispatcherProvider,
) {
    /** The chat screen's model selector over the user's model store, with the premium entry by [featureFlags] for [account]. */
    fun build(featureFlags: FeatureFlags, account: UserCredentials?): ModelSelectorViewModel {
        // modelRepo must yield a ModelSelectorStoreImpl, or the cast fails. Each build makes fresh
        // SupervisorJobs, so the repository scope and the view model context are independent, and
        // one failed child does not cancel its siblings.
        val repository = ModelRepositoryImpl(modelRepo.get() as ModelSelectorStoreImpl, CoroutineScope(SupervisorJob() + mainContext.get()))
        return ModelSelectorViewModel(repository, AppEnvironment(null), featureFlags, account, SupervisorJob() + mainContext.get())
    }
}

/** Hands the [builder] to the screens. */
class ModelFeatureHolder(val builder: ModelFeatureBuilder)
