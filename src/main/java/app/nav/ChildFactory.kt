package app.nav

import child.ChildDeps
import child.ChildRequest
import com.arkivanov.decompose.router.stack.StackNavigator
import com.arkivanov.decompose.router.stack.pop
import popper.ChildPopper
import route.ChildArgs

internal class ChildFactory(
    private val deps: ChildDeps,
) {
    /**
     * Fetches every provider value through get() on each call. Both pop callbacks of ChildPopper
     * pop the same nav, and the filter uses RouteRemover kind 2.
     */
    fun create(
        ctx: com.arkivanov.decompose.ComponentContext,
        args: ChildArgs,
        nav: StackNavigator<Any>,
    ) = RouteChild(
        ChildRequest(
            ctx,
            ChildPopper(nav::pop, nav::pop, RouteRemover(nav, 2), 21),
            args,
            deps.providers.appContext.get(),
            deps.providers.handler.get(),
            deps.providers.db.get(),
            deps.providers.lifecycle.get(),
            deps.providers.localDatabaseBackup.get(),
            deps.providers.localNotificationManager.get(),
            deps.providers.httpClient.get(),
            deps.providers.httpUrl.get(),
        ),
        ChildContent,
    )
}
