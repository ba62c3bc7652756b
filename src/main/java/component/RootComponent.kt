/*
 * Builds the root's child stack from a config. navigation drives it, and each config is cast to
 * Data before the child factory builds from it.
 */
package component

import R.Data
import R.RootConfig
import app.bootstrap.StackComponentHost
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack

/** The Activity's root component: a one-entry stack whose child is rebuilt when its root config is replaced. */
class RootComponent internal constructor(
    componentContext: ComponentContext,
    initialConfig: RootConfig,
    childFactory: (Data, ComponentContext) -> StackComponentHost,
) : ComponentContext by componentContext {
    val navigation = StackNavigation<RootConfig>()

    /**
     * Any config given to navigation must be a Data, or the cast throws. The key RootStack names
     * this stack in the component context.
     */
    internal val stack = childStack(navigation, null, initialConfig, "RootStack") { config, context ->
        childFactory(config as Data, context)
    }
}
