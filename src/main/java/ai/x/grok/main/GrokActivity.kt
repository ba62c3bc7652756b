package ai.x.grok.main

import ai.x.grok.GrokApplication
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bootstrap.GrokComponent2
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.backhandler.BackDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.create
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.pause
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.essenty.lifecycle.start
import com.arkivanov.essenty.lifecycle.stop
import config.IdTarget
import navigation.Navigator
import settings.ScreenSettings
import stackanimation.ChildStackSharedContent
import stackanimation.StackComponent

/** The launcher Activity: builds the root component and shows the root stack. */
class GrokActivity : ComponentActivity() {
    internal lateinit var root: GrokComponent2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lifecycleRegistry = LifecycleRegistry()
        lifecycle.addObserver(EssentyLifecycleDriver(lifecycleRegistry))
        val backDispatcher = BackDispatcher()
        val backCallback = object : OnBackPressedCallback(backDispatcher.isEnabled) {
            override fun handleOnBackPressed() {
                backDispatcher.back()
            }
        }
        backDispatcher.addEnabledChangedListener { backCallback.isEnabled = it }
        onBackPressedDispatcher.addCallback(this, backCallback)
        val app = application as GrokApplication
        root = GrokComponent2(
            DefaultComponentContext(lifecycleRegistry, null, null, backDispatcher),
            Navigator(intent?.data?.lastPathSegment?.let(::IdTarget)),
            app.grokComponentFactory(ScreenSettings(resources.configuration.screenWidthDp)),
        )
        setContent { RootStack(root.grokComponent) }
    }
}

/** Moves the root component's lifecycle along with the Activity's. */
private class EssentyLifecycleDriver(private val registry: LifecycleRegistry) : DefaultLifecycleObserver {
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
    var stack by remember(component) { mutableStateOf(component.stackStore.value) }
    DisposableEffect(component) {
        val cancellation = component.stackStore.subscribe { stack = it }
        onDispose { cancellation.cancel() }
    }
    SharedTransitionLayout { ChildStackSharedContent(this, stack.active) }
}
