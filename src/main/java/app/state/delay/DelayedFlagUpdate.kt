package app.state.delay

import kotlinx.coroutines.delay
import l2.x0_2
import l2.y0_2

/**
 * Keeps a boolean flag raised for at least 300 ms: it is set to true, held for
 * the delay and then cleared. When [FlagOwner.skipDelay] is set, the flag is
 * cleared at once.
 */
class DelayedFlagUpdate(
    val owner: FlagOwner,
) : suspend (x0_2) -> Unit {

    /**
     * If the coroutine is cancelled during the delay, the last line never runs and the flag stays
     * true.
     */
    override suspend fun invoke(stateHolder: x0_2) {
        val flag = stateHolder as y0_2
        if (owner.skipDelay) {
            flag.value = false
        } else {
            flag.value = true
            delay(300L)
            flag.value = false
        }
    }
}
