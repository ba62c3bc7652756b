package app.state.delay

import kotlinx.coroutines.delay
import androidx.compose.runtime.ProduceStateScope

/**
 * Keeps a boolean flag raised for at least 300 ms: it is set to true, held for
 * the delay and then cleared. When [FlagOwner.skipDelay] is set, the flag is
 * cleared at once.
 */
class DelayedFlagUpdate(
    val owner: FlagOwner,
) : suspend (ProduceStateScope<Boolean>) -> Unit {

    /**
     * If the coroutine is cancelled during the delay, the last line never runs and the flag stays
     * true.
     */
    override suspend fun invoke(stateHolder: ProduceStateScope<Boolean>) {
        val flag = stateHolder
        if (owner.skipDelay) {
            flag.value = false
        } else {
            flag.value = true
            delay(300L)
            flag.value = false
        }
    }
}
