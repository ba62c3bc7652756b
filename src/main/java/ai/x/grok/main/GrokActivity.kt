/*
 * Runs the app in one Activity. It passes the Android lifecycle and back presses to Essenty's
 * registry and back dispatcher, builds the Decompose root component from the deep-link target and
 * the window width, and draws the active child's stack with Compose. ActivityStateHolder's two
 * flows are the source of the root config: onNewIntent and onConfigurationChanged write to them,
 * and a collection that runs while the Activity is started turns changes into navigation. In
 * onCreate, stateHolder must be built before rootComponent, and rootComponent before the
 * collection and setContent that read it.
 */
package ai.x.grok.main

import ai.x.grok.GrokApplication
import R.Data
import R.collectConversationEvents
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bootstrap.StackComponentHost
import app.survey.SurveyController
import app.survey.UserSatisfactionManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.backhandler.BackDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.create
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.pause
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.essenty.lifecycle.start
import com.arkivanov.essenty.lifecycle.stop
import component.RootComponent
import config.IdTarget
import config.StartTarget
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.Navigator
import settings.ScreenSettings
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.predictiveBackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.pop
import config.Config
import stackanimation.ChildStackSharedContent
import stackanimation.PredictiveBackAnimatableRef
import transitions.ChildStackItem
import stackanimation.StackComponent
import theme.AppThemeContent

/** The launcher Activity: builds the root component and shows the root stack. */
class GrokActivity : ComponentActivity() {
    /**
     * Assigned in onCreate; onNewIntent and onConfigurationChanged write to stateHolder, so both
     * depend on onCreate having run first.
     */
    internal lateinit var stateHolder: ActivityStateHolder
    internal lateinit var rootComponent: RootComponent
    internal lateinit var satisfaction: UserSatisfactionManager

    /** The root stack's one child, built from the current root config. */
    internal val root: StackComponentHost get() = rootComponent.stack.value.active.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lifecycleRegistry = LifecycleRegistry()
        // Added during onCreate, so the observer still receives ON_CREATE and every later event,
        // and the registry follows the Activity until it is destroyed.
        lifecycle.addObserver(EssentyLifecycleDriver(lifecycleRegistry))
        val backDispatcher = BackDispatcher()
        // Starts enabled only if the dispatcher already is, so a system back press falls through
        // to default handling while no component handles back.
        val backCallback = object : OnBackPressedCallback(backDispatcher.isEnabled) {
            override fun handleOnBackPressed() {
                backDispatcher.back()
            }
        }
        // Keeps the system callback enabled exactly when the dispatcher reports an enabled back
        // handler.
        backDispatcher.addEnabledChangedListener { backCallback.isEnabled = it }
        onBackPressedDispatcher.addCallback(this, backCallback)
        val app = application as GrokApplication
        // The first root config: the launching intent's target, or null without a data path, and
        // the current width in dp.
        stateHolder = ActivityStateHolder(startTarget(intent), ScreenSettings(resources.configuration.screenWidthDp))
        rootComponent = RootComponent(
            DefaultComponentContext(lifecycleRegistry, null, null, backDispatcher),
            Data(stateHolder.firstState.value to stateHolder.secondState.value),
        ) { config, context ->
            val (target, screenSettings) = config.value as Pair<*, *>
            // Every config gets a new graph, so a new width also gives a new grokComponentFactory
            // built for that size.
            StackComponentHost(context, Navigator(target as StartTarget?), app.grokComponentFactory(screenSettings as ScreenSettings))
        }
        // While started, a change of either state replaces the root config, and so the root stack.
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the block when the Activity stops and runs it again at
            // each start, so events are collected only while the Activity is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) { collectConversationEvents(this@GrokActivity, rootComponent.navigation) }
        }
        // Chat and voice events move the satisfaction score; at its threshold the survey shows.
        satisfaction = UserSatisfactionManager(this, app.appGraph().surveyController.get() as SurveyController, app.featureFlags)
        satisfaction.start()
        setContent {
            AppThemeContent(app.themeSettings) {
                // subscribeAsState recomposes this block when the root stack changes, so a new
                // root config swaps in the new child's stack.
                val stack by rootComponent.stack.subscribeAsState()
                RootStack(stack.active.instance.stackComponent)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent without a data path sets the target to null; the window size stays as it
        // was.
        stateHolder.firstState.value = startTarget(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Android calls this only for the configuration changes the manifest declares as handled;
        // other changes recreate the Activity and go through onCreate.
        stateHolder.secondState.value = ScreenSettings(newConfig.screenWidthDp)
    }

    /**
     * For example, an intent whose data uri ends in the path segment abc gives IdTarget("abc"); a
     * missing intent, missing data or empty path gives null.
     */
    private fun startTarget(intent: Intent?): StartTarget? = intent?.data?.lastPathSegment?.let(::IdTarget)
}

/** The Activity's state the root config is made of: the deep-link target and the window's size. */
internal class ActivityStateHolder(target: StartTarget?, screenSettings: ScreenSettings) {
    /**
     * A StateFlow skips a value equal to its current one, so writing an equal target or width
     * emits nothing.
     */
    val firstState = MutableStateFlow(target)
    val secondState = MutableStateFlow(screenSettings)
}

/** Moves the root component's lifecycle along with the Activity's. */
private class EssentyLifecycleDriver(private val registry: LifecycleRegistry) : DefaultLifecycleObserver {
    /**
     * Each Android event moves the registry one matching step, so Essenty's lifecycle state
     * follows the Activity's.
     */
    override fun onCreate(owner: LifecycleOwner) = registry.create()
    override fun onStart(owner: LifecycleOwner) = registry.start()
    override fun onResume(owner: LifecycleOwner) = registry.resume()
    override fun onPause(owner: LifecycleOwner) = registry.pause()
    override fun onStop(owner: LifecycleOwner) = registry.stop()
    override fun onDestroy(owner: LifecycleOwner) = registry.destroy()
}

/** The root stack: its active child, inside a shared-transition scope. */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun RootStack(component: StackComponent) {
    SharedTransitionLayout {
        // A back swipe drags the top screen away with the material predictive-back animation.
        val animation = remember(component) {
            // Remembered per component, so recompositions reuse one animation and a new stack
            // component gets a new one.
            predictiveBackAnimation<Config, ChildStackItem>(
                component.backHandler,
                stackAnimation(),
                { event, _, _ -> PredictiveBackAnimatableRef.animatable(event) },
                component.dispatcher::pop,
            )
        }
        // Each child is drawn by ChildStackSharedContent with the enclosing layout's
        // shared-transition scope.
        Children(component.stackStore, animation = animation) { ChildStackSharedContent(this, it) }
    }
}
