/*
 * Passes the ComponentContext interface through to the context it wraps and, when constructed,
 * builds one StackComponent in a child context. The start target and navigator come from
 * Navigator, and everything else comes from the factory's dependencies.
 */
package app.bootstrap

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext

import component.GrokComponentFactory
import stackanimation.StackComponent

import navigation.Navigator

/**
 * Component context wrapper that builds the [StackComponent] inside its "GrokComponent" child context.
 */
internal class StackComponentHost(
    private val componentContext: ComponentContext,
    navigator: Navigator,
    grokComponentFactory: GrokComponentFactory,
) : ComponentContext by componentContext {

    /**
     * Assigned once in init, so each StackComponentHost holds exactly one StackComponent for its
     * lifetime.
     */
    val stackComponent: StackComponent

    init {
        // The StackComponent runs in the child context keyed "GrokComponent", not in this
        // wrapper's own context.
        val childContext = childContext("GrokComponent")
        // screenSettings is taken as a fixed instance; every other dependency is fetched with
        // get() once, at construction.
        val dependencies = grokComponentFactory.dependencies
        // Each provider is called exactly once here, on the constructing thread; a provider that
        // throws makes the host's construction fail.
        stackComponent = StackComponent(
            childContext,
            navigator.startTarget,
            navigator,
            dependencies.childDependenciesProvider.get(),
            dependencies.screenSettings.instance,
            dependencies.flagsProvider.get(),
            dependencies.researchProvider.get(),
            dependencies.loaderProvider.get(),
            dependencies.mainContextProvider.get(),
        )
    }
}
