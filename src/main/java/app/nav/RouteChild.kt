/*
 * Makes route-stack children by pairing a route's request with a composable renderer, and provides
 * the renderers for the child, nav, stack and image kinds. RouteRemover drops a route from a stack
 * while keeping its root entry, and notifies the listener its kind names.
 */
package app.nav

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import child.ChildRequest
import child.ChildScreen
import com.arkivanov.decompose.router.stack.StackNavigator
import imagestack.ImageStackComponent
import imageview.ImageStack
import navchild.NavRequest
import slot.ComposableSlot
import stack.StackRequest
import stackview.ComponentStack
import transitions.ChildStackItem

/** A route stack's child: the request a factory built, paired with the content that renders it. */
internal class RouteChild<R : Any>(
    val request: R,
    private val render: @Composable SharedTransitionScope.(R, Modifier) -> Unit,
) : ChildStackItem {
    /**
     * Captures request, so the stack can render a child without knowing R. The modifier the stack
     * passes goes straight to render.
     */
    override val content: @Composable SharedTransitionScope.(Modifier) -> Unit = { modifier -> render(request, modifier) }
}

/**
 * Each of these lambdas forwards the request and modifier to its screen; RouteStack uses
 * ImageStackContent for image routes.
 */
internal val ChildContent: @Composable SharedTransitionScope.(ChildRequest, Modifier) -> Unit =
    { request, modifier -> ChildScreen(request, modifier) }

internal val NavChildContent: @Composable SharedTransitionScope.(NavRequest, Modifier) -> Unit =
    { request, modifier -> ComponentStack(request, modifier) }

internal val StackChildContent: @Composable SharedTransitionScope.(StackRequest, Modifier) -> Unit =
    { request, modifier -> ComposableSlot(request, modifier) }

internal val ImageStackContent: @Composable SharedTransitionScope.(ImageStackComponent, Modifier) -> Unit =
    { component, modifier -> ImageStack(component, modifier) }

/**
 * Removes the given route from the stack wherever it stands above the first entry, which stays
 * (a route stack is never empty); [kind] names the caller's stack-change listener.
 */
internal class RouteRemover(
    private val nav: StackNavigator<Any>,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(route: Any) {
        // For example, [a, b, a, c] with route a becomes [a, b, c]. The first entry stays even
        // when it equals route, and every later equal entry goes.
        nav.navigate({ stack -> stack.take(1) + stack.drop(1).filter { it != route } }, StackChangeListener(kind))
    }
}
