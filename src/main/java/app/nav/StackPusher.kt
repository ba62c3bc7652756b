package app.nav

import com.arkivanov.decompose.router.stack.StackNavigator
import route.ChildArgs
import route.Redirect
import route.StreamSource

internal class StackPusher(
    private val dispatcher: StackNavigator<Any>,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(target: Any?) {
        when (kind) {
            // Kind 0 needs a String target for ChildArgs, other kinds a StreamSource wrapped in
            // Redirect.
            0 -> dispatcher.navigate(ChildArgsTopEnsurer(ChildArgs(target as String), 0), StackChangeListener(1))
            else -> dispatcher.navigate(RedirectTopEnsurer(Redirect((target as StreamSource)), 0), StackChangeListener(2))
        }
    }
}
