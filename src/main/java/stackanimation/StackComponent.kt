/*
 * Builds a Decompose child stack whose start config depends on the start target and on whether the
 * layout is expanded, then keeps that stack in line with two feature flags. refreshFeatureFlags,
 * which ResumeStackJob runs, stores both flags and may replace the whole stack with a single
 * login, image tab or empty child entry config. All navigation goes through dispatcher into
 * stackStore, and the constructor also subscribes StackLifecycleCallbacks to the lifecycle.
 */
package stackanimation

import components.ComponentEnvironment
import config.ChildConfig
import config.ChildStackEntry
import config.Config
import config.DefaultConfig
import config.IdTarget
import config.ImageTabConfig
import config.LoginConfig
import config.NoTarget
import config.StartTarget
import config.TargetConfig
import di.ChildDependencies
import app.survey.FeatureFlag
import app.survey.FlagRepository
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.KSerializer
import loading.Loader
import mapping.toConfig
import navigation.Navigator
import research.Research
import routing.RouteId
import settings.ScreenSettings
import ui.isExpanded

internal class StackComponent(
    private val componentContext: ComponentContext,
    initialConfig: StartTarget?,
    navigator: Navigator,
    dependencies: ChildDependencies,
    screenSettings: ScreenSettings,
    val flagRepository: FlagRepository,
    research: Research,
    val loader: Loader,
    coroutineContext: CoroutineContext,
) : ComponentContext by componentContext {

    /**
     * Both flags stay false until the first refreshFeatureFlags call sets them.
     */
    var startWithLogin: Boolean = false
    var featureFlagTab: Boolean = false
    private val navigatorRef: Navigator = navigator
    private val screenSettingsRef: ScreenSettings = screenSettings
    private val research: Research = research
    val scope = coroutineScope(coroutineContext)
    internal val dispatcher =
        StackNavigation<Config>()

    val stackStore = run {
        val serializer: KSerializer<Config> = Config.serializer()
        // Expanded layouts open the requested child directly; otherwise only a target config is mapped.
        val startConfig: Config = if (isExpanded(screenSettings)) {
            // An IdTarget opens its id as a RouteId, a ChildConfig is passed through, and any
            // other target gives an entry with neither.
            when (initialConfig) {
                is IdTarget -> ChildStackEntryFactory(RouteId(initialConfig.id), null)
                is ChildConfig -> ChildStackEntryFactory(null, initialConfig)
                is NoTarget, is TargetConfig, null -> ChildStackEntryFactory(null, null)
            }
        } else if (initialConfig is TargetConfig) {
            // Compact layouts map only a TargetConfig, so an IdTarget or ChildConfig here falls
            // through to DefaultConfig.
            toConfig(initialConfig)
        } else {
            DefaultConfig
        }
        // The stack handles back presses itself, and RootChildFactory builds each child from this
        // component and the dependencies.
        childStack(dispatcher, serializer, startConfig, handleBackButton = true, childFactory = RootChildFactory(this, dependencies))
    }

    val componentEnvironment: ComponentEnvironment = dependencies.contextFactory.let { factory ->
        ComponentEnvironment(
            componentContext,
            factory.contextProvider.get(),
            factory.flagsProvider.get(),
            factory.settingsProvider.get()
        )
    }

    init {
        componentContext.lifecycle.subscribe(StackLifecycleCallbacks(this))
    }

    // Reads both flags, then replaces the stack when the active configuration no longer fits them.
    suspend fun refreshFeatureFlags() {
        val imageTabEnabled = flagRepository.awaitFlag(FeatureFlag.ANDROID_IMAGE_TAB_ENABLED)
        // The two flags are awaited one after another.
        featureFlagTab = imageTabEnabled
        val startWithLoginEnabled =
            flagRepository.awaitFlag(FeatureFlag.ANDROID_START_WITH_LOGIN_ENABLED)
        startWithLogin = startWithLoginEnabled
        // The configuration is read after both awaits, so the decision uses the stack as it stands
        // when the flags arrive.
        val currentState = stackStore.value.active.configuration

        // Branches are tried in order and the first match wins, so a non-expanded DefaultConfig
        // with both flags true becomes [LoginConfig] rather than an image tab. If no branch
        // matches, the stack is left as it is.
        when {
            currentState is DefaultConfig && !isExpanded(screenSettingsRef) && startWithLogin -> {
                dispatcher.navigate(SwitchedArrayProvider(
                    arrayProvider = arrayOf<Config>(LoginConfig())
                ), NoOpPairConsumer)
            }
            // For example, an expanded DefaultConfig with the image tab flag on becomes
            // [ImageTabConfig].
            featureFlagTab && (currentState is ChildStackEntry || (currentState is DefaultConfig && isExpanded(screenSettingsRef))) -> {
                dispatcher.navigate(IndexedArrayProvider(
                    arrayProvider = arrayOf<Config>(ImageTabConfig())
                ), NoOpPairConsumer)
            }
            // With the tab flag off, an ImageTabConfig on a compact layout without a login start
            // becomes [ChildStackEntry(null, null)].
            !featureFlagTab && (currentState is DefaultConfig || currentState is ImageTabConfig) && (isExpanded(screenSettingsRef) || !startWithLogin) -> {
                dispatcher.navigate(IndexedArrayProvider(
                    arrayProvider = arrayOf<Config>(ChildStackEntry(null, null))
                ), NoOpPairConsumer)
            }
        }
    }
}
