package app.nav

import com.arkivanov.decompose.router.stack.StackNavigator
import route.ChildArgs
import route.Redirect
import route.StreamSource

internal class StackPusher(
    private val dispatcher: StackNavigator<Any>,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 needs a String p1 for ChildArgs, other kinds a StreamSource wrapped in
            // Redirect.
            0 -> dispatcher.navigate(ChildArgsTopEnsurer(ChildArgs(p1 as String), 0), StackChangeListener(1))
            else -> dispatcher.navigate(RedirectTopEnsurer(Redirect((p1 as StreamSource)), 0), StackChangeListener(2))
        }
    }
}
