/*
 * Builds the settings stack's navigation and screens. Keys are saved through a sealed serializer
 * assembled over the three key classes, and child maps each key to a screen. The view model runs
 * in the component's lifecycle scope. Recently deleted gets its own component, with a repository
 * built for the scope that component supplies.
 */
package app.settings

import actions.Action
import app.auth.AuthInitialisationUseCase
import app.callbacks.SettingsActions
import app.callbacks.SettingsViewModel
import app.grpc.BaseStaticClient
import app.history.recentlydeleted.DefaultRecentlyDeletedComponent
import app.history.recentlydeleted.RecentlyDeletedRepository
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import modules.PreferenceSync
import routes.DataControlsComponent
import stack.StackHolder
import kotlin.coroutines.CoroutineContext

/** A screen of the settings stack: the root list, data controls or recently deleted. */
interface SettingsChild

/** The serializer of the settings stack's keys. */
object SettingsKeyCompanion {
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<SettingsKey> {
        // The sealed serializer takes its name from the first key's serial name up to the last
        // dot, so a.b.DataControlsKey gives a.b.
        val keys = listOf(DataControlsKey.INSTANCE.serializer(), RecentlyDeletedKey.INSTANCE.serializer(), RootKey.INSTANCE.serializer())
        // Classes and serializers pair by position, so both lists must list the keys in the same
        // order.
        return SealedClassSerializer(
            keys[0].descriptor.serialName.substringBeforeLast('.'),
            SettingsKey::class,
            arrayOf(DataControlsKey::class, RecentlyDeletedKey::class, RootKey::class),
            keys.map { it as KSerializer<out SettingsKey> }.toTypedArray(),
        )
    }
}

/**
 * The settings stack: the root list first, then data controls and recently deleted above it. The
 * root and data controls share one settings view model; [close] leaves settings.
 */
class SettingsStackComponent(
    componentContext: ComponentContext,
    val host: NavigationHost,
    private val mainContext: CoroutineContext,
    val close: () -> Unit,
) : StackHolder, ComponentContext by componentContext {
    @JvmField
    val navigation = StackNavigation<SettingsKey>()

    /**
     * Tied to this component's lifecycle, so the view model's work is cancelled when the component
     * is destroyed.
     */
    private val scope = coroutineScope(mainContext)

    /**
     * Its actions are invokers numbered 0 and 1 on this component, followed by close wrapped as an
     * Action.
     */
    val settings = SettingsViewModel(
        host.userGraph.application.credentialsRepository,
        host.userGraph.graph.preferenceSync.get() as PreferenceSync,
        host.flags,
        scope,
        SettingsActions(ActionInvoker(this, 0), ActionInvoker(this, 1), Action(close)),
    )

    /**
     * Starts with only the root key. Back pops while more than one screen is stacked, and on the
     * root it passes on.
     */
    override val stack: Value<ChildStack<SettingsKey, SettingsChild>> =
        childStack(navigation, SettingsKey.Companion.serializer(), RootKey.INSTANCE, handleBackButton = true, childFactory = ::child)

    /**
     * RootKey, and any key other than the two named ones, gives the root screen. Data controls and
     * recently deleted get pop as their way back.
     */
    private fun child(key: SettingsKey, context: ComponentContext): SettingsChild = when (key) {
        is DataControlsKey -> DataControlsChild(DataControlsComponent(settings, navigation::pop))
        is RecentlyDeletedKey -> RecentlyDeletedChild(DefaultRecentlyDeletedComponent(context, ::recentlyDeleted, mainContext, navigation::pop))
        else -> RootChild(settings)
    }

    /**
     * Passed as a factory so that the recently deleted component supplies the scope; each call
     * builds a new repository from the user graph.
     */
    private fun recentlyDeleted(scope: kotlinx.coroutines.CoroutineScope) = host.userGraph.graph.let { graph ->
        RecentlyDeletedRepository(
            graph.grokGrpcServiceProvider.get() as BaseStaticClient,
            graph.authInitialisationUseCase.get() as AuthInitialisationUseCase,
            host.analytics,
            scope,
        )
    }
}
