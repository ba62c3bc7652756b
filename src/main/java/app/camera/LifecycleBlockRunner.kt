/*
 * Calls the wrapped block with the fixed owner and ignores the scope it is invoked with.
 */
package app.camera

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

class LifecycleBlockRunner(
            private val block: suspend (LifecycleOwner) -> Unit,
            private val owner: LifecycleOwner,
        ) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) = block.invoke(owner)
        }
