/*
 * Builds StackComponent directly, outside any activity. It checks which screen the stack starts on
 * for a given width and start target, and what the stack becomes after feature flags are
 * refreshed. stack wires a component with a fixed flag set, ScreenSettings of the given width and
 * the application's own dependencies. Work runs on Dispatchers.Unconfined, and afterFlags runs
 * refreshFeatureFlags to completion before reading the configurations.
 */
package stackanimation

import ai.x.grok.GrokApplication
import app.survey.FeatureFlag
import app.survey.FlagRepository
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import config.ChildConfig
import config.ChildStackEntry
import config.Config
import config.DefaultConfig
import config.IdTarget
import config.ImageTabConfig
import config.LoginConfig
import config.StartTarget
import config.TargetConfig
import di.ChildDependencies
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import routing.RouteId
import settings.ScreenSettings

@RunWith(RobolectricTestRunner::class)
class StackComponentTest {
    /**
     * Answers every flag from a fixed set, and awaitFlag returns at once with the same answer.
     */
    private class Flags(private val on: Set<FeatureFlag>) : FlagRepository {
        override fun isEnabled(flag: FeatureFlag) = flag in on

        override suspend fun awaitFlag(flag: FeatureFlag) = isEnabled(flag)
    }

    private fun stack(widthDp: Int, target: StartTarget?, vararg flags: FeatureFlag): StackComponent {
        val app = RuntimeEnvironment.getApplication() as GrokApplication
        val on = Flags(flags.toSet())
        val settings = ScreenSettings(widthDp)
        val deps = app.grokComponentFactory(settings).dependencies
        // The child context factory is given the same application, flags and settings, so children
        // see the test's width and flags.
        val children = ChildDependencies(ChildDependencies.ContextFactory(Provider { app }, Provider { on }, Provider { settings }))
        return StackComponent(
            DefaultComponentContext(LifecycleRegistry()), target, Navigator(target), children,
            settings, on, deps.researchProvider.get(), deps.loaderProvider.get(), Dispatchers.Unconfined,
        )
    }

    private fun StackComponent.configs(): List<Config> = stackStore.value.items.map { it.configuration }

    /**
     * also returns the component itself, so configs reads the stack as it stands after the
     * refresh.
     */
    private fun StackComponent.afterFlags(): List<Config> = also { runBlocking { refreshFeatureFlags() } }.configs()

    @Test
    fun firstScreenFollowsWidthAndTarget() {
        // At width 400 every target here except a login TargetConfig starts on DefaultConfig. At
        // 900, targets become ChildStackEntry routes, and a login target falls back to the empty
        // entry.
        assertEquals(listOf(DefaultConfig), stack(400, null).configs())
        assertEquals(listOf(DefaultConfig), stack(400, IdTarget("r1")).configs())
        assertEquals(listOf(DefaultConfig), stack(400, TargetConfig(DefaultConfig)).configs())
        assertTrue(stack(400, TargetConfig(LoginConfig())).configs().single() is LoginConfig)
        assertEquals(listOf(ChildStackEntry(RouteId("r1"), null)), stack(900, IdTarget("r1")).configs())
        assertEquals(listOf(ChildStackEntry(null, ChildConfig("c"))), stack(900, ChildConfig("c")).configs())
        assertEquals(listOf(ChildStackEntry(null, null)), stack(900, TargetConfig(LoginConfig())).configs())
    }

    @Test
    fun flagsReplaceTheStack() {
        val login = FeatureFlag.ANDROID_START_WITH_LOGIN_ENABLED
        val imageTab = FeatureFlag.ANDROID_IMAGE_TAB_ENABLED
        // With no flags on, a refresh turns the default stack into the empty chat entry. With
        // login and image tab on, width 400 gives LoginConfig and width 900 gives ImageTabConfig.
        assertEquals(listOf(ChildStackEntry(null, null)), stack(400, null).afterFlags())
        assertTrue(stack(400, null, login, imageTab).afterFlags().single() is LoginConfig)
        assertTrue(stack(900, null, login, imageTab).afterFlags().single() is ImageTabConfig)
        // Login on keeps a compact image tab; with both flags off it gives way to the chat screen.
        assertTrue(stack(400, TargetConfig(ImageTabConfig()), login).afterFlags().single() is ImageTabConfig)
        assertEquals(listOf(ChildStackEntry(null, null)), stack(400, TargetConfig(ImageTabConfig())).afterFlags())
    }
}
