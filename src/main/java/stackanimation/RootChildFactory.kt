package stackanimation

import ai.x.grok.GrokApplication
import ai.x.grok.R
import android.net.Uri
import app.grpc.Transport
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
        is ImageTabConfig -> ImageTabChild(componentContext)
        is ChildStackEntry -> ChatChild(componentContext, config, stackComponent,
            dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication)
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

internal class ImageTabChild(componentContext: ComponentContext) : TitleChild(componentContext, R.string.root_image_tab)

internal class ChatChild(componentContext: ComponentContext, val entry: ChildStackEntry, stackComponent: StackComponent, app: GrokApplication) :
    SideRootChild(componentContext, R.string.root_chat, stackComponent, app)
