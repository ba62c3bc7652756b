package stackanimation

import ai.x.grok.GrokApplication
import ai.x.grok.R
import android.net.Uri
import app.grpc.Transport
import app.settings.SettingsEntry
import app.settings.SettingsSlot
import com.arkivanov.decompose.router.stack.replaceAll
import login.LoginComponent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.arkivanov.decompose.ComponentContext
import config.ChildStackEntry
import config.Config
import config.DefaultConfig
import config.ImageTabConfig
import config.LoginConfig
import di.ChildDependencies
import imagetab.imageTab
import transitions.ChildStackItem
import transitions.SharedTransitionScope

/** Builds the root stack's child for each config. */
internal class RootChildFactory(
    private val stackComponent: StackComponent,
    private val dependencies: ChildDependencies,
) : (Config, ComponentContext) -> ChildStackItem {
    override fun invoke(config: Config, componentContext: ComponentContext): ChildStackItem = when (config) {
        is DefaultConfig -> StartChild(componentContext)
        is LoginConfig -> (dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication).let { app ->
            LoginComponent(componentContext, app, app.authService, Uri.parse(Transport.address()).host.orEmpty()) {
                stackComponent.dispatcher.replaceAll(ChildStackEntry(null, null))
            }
        }
        is ImageTabConfig -> imageTab(componentContext, dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication)
        is ChildStackEntry -> ChatChild(componentContext, config, dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication)
    }
}

/** A root child that shows its title until its screen is written. */
internal open class TitleChild(componentContext: ComponentContext, private val title: Int) :
    ChildStackItem, ComponentContext by componentContext {
    override val content: @Composable SharedTransitionScope.(Modifier) -> Unit = { modifier ->
        Box(modifier) { Text(stringResource(title)) }
    }
}

internal class StartChild(componentContext: ComponentContext) : TitleChild(componentContext, R.string.root_start)

internal class ChatChild(componentContext: ComponentContext, val entry: ChildStackEntry, application: GrokApplication) :
    TitleChild(componentContext, R.string.root_chat) {
    /** Settings, opened from the screen's header until the history screen's header opens them. */
    val settings = SettingsSlot(componentContext, application)
    private val title = super.content

    override val content: @Composable SharedTransitionScope.(Modifier) -> Unit = { modifier ->
        Box(modifier) {
            title(Modifier)
            SettingsEntry(settings)
        }
    }
}
