/*
 * Runs a Decompose child stack of routes. nav is its navigation handle, the stack starts on the
 * first NavArgs, and child builds each route's child with the factory for its type.
 * RouteStackContent shows the active child at full size.
 */
package app.nav

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.value.Value
import imagestack.ImageStackComponent
import route.Args
import route.ChildArgs
import route.ImageSource
import route.NavArgs
import route.Redirect
import transitions.ChildStackItem

/**
 * A route stack: it starts on [first] and builds each route's child with the route factories (a
 * redirect opens the stack child of its source, an image the image viewer); back pops it.
 */
internal class RouteStack(
    componentContext: ComponentContext,
    first: NavArgs,
    private val navChildFactory: NavChildFactory,
    private val childFactory: ChildFactory,
    private val stackChildFactory: StackChildFactory,
) : ComponentContext by componentContext {
    val nav = StackNavigation<Any>()

    /**
     * With a null serializer the stack is not saved, so after recreation it starts again from
     * first. handleBackButton pops the top entry while more than one remains.
     */
    val stack: Value<ChildStack<Any, ChildStackItem>> =
        childStack(nav, null, initialStack = { listOf(first) }, handleBackButton = true, childFactory = ::child)

    /**
     * The branches are checked in order, and the first matching type wins. A Redirect becomes Args
     * of its source, so it gets a stack child. An image viewer closes by popping. Any other route
     * type throws IllegalStateException.
     */
    private fun child(route: Any, context: ComponentContext): ChildStackItem = when (route) {
        is NavArgs -> navChildFactory.create(context, route, nav)
        is ChildArgs -> childFactory.create(context, route, nav)
        is Args -> stackChildFactory.create(context, route, nav)
        is Redirect -> stackChildFactory.create(context, Args(route.source), nav)
        is ImageSource -> RouteChild(ImageStackComponent(context, route, nav::pop), ImageStackContent)
        else -> error("no child for the route $route")
    }
}

/** The route stack's active child. */
@Composable
internal fun SharedTransitionScope.RouteStackContent(routes: RouteStack, modifier: Modifier) {
    // Children renders the active entry, calling its content with this transition scope as
    // receiver.
    Children(routes.stack, modifier) { it.instance.content(this, Modifier.fillMaxSize()) }
}
