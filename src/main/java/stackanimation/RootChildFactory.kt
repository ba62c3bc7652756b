package stackanimation

import ai.x.grok.GrokApplication
import ai.x.grok.R
import android.net.Uri
import app.grpc.Transport
import com.arkivanov.decompose.router.stack.replaceAll
import login.LoginComponent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TextButton
import conversation.ConversationId
import history.ConversationAndHistoryPager
import history.ConversationOpener
import kotlinx.coroutines.flow.MutableStateFlow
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
        // The chat page and its history; the history's settings and media viewer are other screens' to open.
        is ChildStackEntry -> ConversationAndHistoryPager(
            componentContext,
            dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication,
            { context, pager -> ChatChild(context, config, pager::openHistory) },
            openSettings = {},
            openMedia = {},
        )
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

internal class ChatChild(componentContext: ComponentContext, val entry: ChildStackEntry, private val openHistory: () -> Unit) :
    TitleChild(componentContext, R.string.root_chat), ConversationOpener {
    /** The conversation the history opened last. */
    val opened = MutableStateFlow<ConversationId?>(null)

    override fun openConversation(conversationId: ConversationId) {
        opened.value = conversationId
    }

    override val content: @Composable SharedTransitionScope.(Modifier) -> Unit = { modifier ->
        Column(modifier) {
            Text(stringResource(R.string.root_chat))
            TextButton(openHistory) { Text(stringResource(R.string.history_open)) }
        }
    }
}
