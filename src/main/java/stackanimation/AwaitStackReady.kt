/*
 * Suspends until the stack component's loader has finished loading, running LoadTask on the
 * loader's own context only when loaded is false.
 */
package stackanimation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import loading.LoadTask

internal class AwaitStackReady(private val stackComponent: StackComponent) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val loader = stackComponent.loader
        if (!loader.loaded) {
            withContext(loader.context, LoadTask(loader, null))
        }
    }
}
