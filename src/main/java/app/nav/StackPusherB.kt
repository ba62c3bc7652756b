/*
 * Pushes a route onto the stack unless it is already on top, like StackPusher but using ensurer
 * kind 1 and listener kinds 6 and 7.
 */
package app.nav

import com.arkivanov.decompose.router.stack.StackNavigator
import route.ChildArgs
import route.Redirect
import route.StreamSource

internal class StackPusherB(
    private val dispatcher: StackNavigator<Any>,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(target: Any?) {
        when (kind) {
            // Kind 0 casts target to String, so a target of any other type fails.
            0 -> dispatcher.navigate(ChildArgsTopEnsurer(ChildArgs(target as String), 1), StackChangeListener(6))
            else -> dispatcher.navigate(RedirectTopEnsurer(Redirect((target as StreamSource)), 1), StackChangeListener(7))
        }
    }
}
