/*
 * Builds a RouteChild that pairs a NavRequest with NavChildContent and wires its navigation
 * callbacks to the given nav.
 */
package app.nav

import callbacks.ChildSet
import com.arkivanov.decompose.router.stack.StackNavigator
import com.arkivanov.decompose.router.stack.pushNew
import navchild.NavDeps
import navchild.NavRequest
import route.NavArgs

/**
 * Every create call fetches the four providers again through get(), so each request gets whatever
 * each provider returns at that moment. ctx and args pass through unchanged.
 */
internal class NavChildFactory(
    private val deps: NavDeps,
) {

    /**
     * ChildSet takes its callbacks by position: two StackPusherB kinds, pushNew, two
     * RouteRemover kinds and ImageStackPusher kind 0, all on the same nav.
     */
    fun create(
        ctx: com.arkivanov.decompose.ComponentContext,
        args: NavArgs,
        nav: StackNavigator<Any>,
    ) = RouteChild(
        NavRequest(
            ctx,
            args,
            ChildSet(
                StackPusherB(nav, 0),
                nav::pushNew,
                StackPusherB(nav, 1),
                RouteRemover(nav, 0),
                RouteRemover(nav, 1),
                ImageStackPusher(nav, 0),
            ),
            deps.providers.database.get(),
            deps.providers.lifecycle.get(),
            deps.providers.localNotificationManager.get(),
            deps.providers.handler.get(),
        ),
        NavChildContent,
    )
}
