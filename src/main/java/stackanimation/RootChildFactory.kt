package stackanimation

import ai.x.grok.GrokApplication
import ai.x.grok.R
import android.net.Uri
import app.chat.ChatViewModel
import app.selector.ModelSelectorViewModel
import com.arkivanov.essenty.lifecycle.doOnDestroy
import dagger.internal.DoubleCheck
import featurebuilders.ModelFeatureHolder
import flags.FeatureFlags
import app.grpc.Transport
import app.research.ConversationController
import app.settings.SettingsEntry
import app.settings.SettingsSlot
import app.user.UserId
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
import routing.RouteId
import transitions.ChildStackItem
import user.component.DependencyFactory
import transitions.SharedTransitionScope

/** Builds the root stack's child for each config. */
internal class RootChildFactory(
    private val stackComponent: StackComponent,
    private val dependencies: ChildDependencies,
) : (Config, ComponentContext) -> ChildStackItem {
    override fun invoke(config: Config, componentContext: ComponentContext): ChildStackItem = when (config) {
        is DefaultConfig -> ChatChild(componentContext, dependencies, null)
        is LoginConfig -> (dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication).let { app ->
            LoginComponent(componentContext, app, app.authService, Uri.parse(Transport.address()).host.orEmpty()) {
                stackComponent.dispatcher.replaceAll(ChildStackEntry(null, null))
            }
        }
        is ImageTabConfig -> imageTab(componentContext, dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication)
        is ChildStackEntry -> ChatChild(componentContext, dependencies, config.routeId)
    }
}

/** A root child that shows its title until its screen is written. */
internal open class TitleChild(componentContext: ComponentContext, private val title: Int) :
    ChildStackItem, ComponentContext by componentContext {
    override val content: @Composable SharedTransitionScope.(Modifier) -> Unit = { modifier ->
        Box(modifier) { Text(stringResource(title)) }
    }
}

/**
 * The conversation child, at the start and for a chat entry: the chat screen over the user's chat
 * controller, opened on [routeId]'s conversation when there is one.
 */
internal class ChatChild(componentContext: ComponentContext, dependencies: ChildDependencies, routeId: RouteId?) : ChildStackItem {
    val component = ChatViewModel(componentContext, chatController(dependencies), routeId?.id, modelSelector(componentContext, dependencies))

    /** Settings, opened from the screen's header until the history screen's header opens them. */
    val settings = SettingsSlot(componentContext, dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication)

    override val content: @Composable SharedTransitionScope.(Modifier) -> Unit = { modifier ->
        val scope = this
        Box(modifier) {
            SharedTransitionsContent(scope, component, Modifier)
            SettingsEntry(settings)
        }
    }

    private companion object {
        /** The signed-in (or anonymous) user's chat controller, from the user's graph. */
        fun chatController(dependencies: ChildDependencies): ConversationController {
            val app = dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication
            val userId = app.credentialsRepository.getUserCredentials()?.getUserId() ?: DependencyFactory.ANONYMOUS_USER
            return app.appGraph().loaderOptions.get().getComponent(UserId(userId)).chatController.get() as ConversationController
        }

        /** The user's model selector, with the flags and account that decide its premium entry; it goes with the child. */
        fun modelSelector(componentContext: ComponentContext, dependencies: ChildDependencies): dagger.Lazy<ModelSelectorViewModel> = DoubleCheck.lazy(javax.inject.Provider {
            val app = dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication
            val credentials = app.credentialsRepository.getUserCredentials()
            val user = app.appGraph().loaderOptions.get().getComponent(UserId(credentials?.getUserId() ?: DependencyFactory.ANONYMOUS_USER))
            ((user.modelFeatureFactory.get() as ModelFeatureHolder).builder).build(app.featureFlags as FeatureFlags, credentials)
                .also { componentContext.lifecycle.doOnDestroy(it::dispose) }
        })
    }
}
