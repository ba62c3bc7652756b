/*
 * Starts the model selector's work when its lifecycle is created. In the owner's scope, it first
 * loads the feature flag and then follows the model flow.
 */
package callbacks

import app.grok.modelselector.FeatureFlagLoader
import app.grok.modelselector.ModelSelectorCollector
import app.grok.modelselector.ModelSelectorComponent
import com.arkivanov.essenty.lifecycle.Lifecycle
import kotlinx.coroutines.launch

/**
 * What a component starts on its [lifecycle]; kind 4 is the model selector's: once created, it
 * loads the selector's flag and then follows the model flow, in the component's scope.
 */
class LifecycleCallback(
    @Suppress("UNUSED_PARAMETER") lifecycle: Lifecycle,
    private val owner: ModelSelectorComponent,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Lifecycle.Callbacks {
    override fun onCreate() {
        owner.scope.launch {
            // Both steps run one after the other in one coroutine, so collecting begins only after
            // the flag has loaded.
            FeatureFlagLoader(owner).load()
            ModelSelectorCollector(owner).collect()
        }
    }
}
