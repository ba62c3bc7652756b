package app.backdrop

import javax.inject.Provider
import kotlin.coroutines.CoroutineContext

// kind tells which of the merged dependency sets this instance holds; it is not stored
class BackdropDependencies(val mainContext: CoroutineContext, val promptsUseCase: Provider<*>, val promptsStore: Provider<*>, @Suppress("UNUSED_PARAMETER") kind: Int)
