package featurebuilders

import dispatch.DispatcherProvider
import javax.inject.Provider

/** Builds the model-selector feature from the user's model repository; the screen that calls it comes with the model selector. */
class ModelFeatureBuilder(
    val modelRepo: Provider<*>,
    val config: Provider<*>,
    val credentials: Provider<*>,
    val mainContext: DispatcherProvider,
)

/** Hands the [builder] to the screens. */
class ModelFeatureHolder(val builder: ModelFeatureBuilder)
