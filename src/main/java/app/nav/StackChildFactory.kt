package app.nav

import back.BackCallback
import com.arkivanov.decompose.router.stack.StackNavigator
import com.arkivanov.decompose.router.stack.pop
import route.Args
import stack.StackDeps
import stack.StackRequest

internal class StackChildFactory(
    private val deps: StackDeps,
) {
    /**
     * Builds a StackRequest whose back callback pops nav, and pairs it with StackChildContent in a
     * RouteChild.
     */
    fun create(
        ctx: com.arkivanov.decompose.ComponentContext,
        args: Args,
        nav: StackNavigator<Any>,
    ) = RouteChild(
        StackRequest(
            ctx,
            args,
            BackCallback(nav::pop),
            deps.providers.data.get(),
        ),
        StackChildContent,
    )
}
