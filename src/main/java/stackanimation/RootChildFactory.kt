/*
 * Maps each root-stack config to its screen: login, the image tab, or a chat page paired with its
 * history, where DefaultConfig and ChildStackEntry differ only in the route passed on. The chat
 * page is a ChatChild, a SideRootChild whose property initialisers gather the chat controller,
 * prompt suggestions and model selector from the application's graphs and hand them to one
 * ChatViewModel. The history reaches the chat through the pager's callbacks and
 * ConversationOpener, and the chat reaches the root stack through StackComponent's dispatcher.
 */
package stackanimation

import ai.x.grok.GrokApplication
import ai.x.grok.R
import android.net.Uri
import androidx.compose.animation.SharedTransitionScope
import app.backdrop.BackdropDependencies
import app.chat.ChatViewModel
import app.chat.selectChatCoroutine
import kotlinx.coroutines.launch
import app.core.GrokConfig
import f.PromptsStore
import g.PromptsUseCase
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import app.selector.ModelSelectorViewModel
import app.grok.modelselector.ModelSelectorComponent
import com.arkivanov.decompose.childContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.essenty.lifecycle.doOnDestroy
import dagger.internal.DoubleCheck
import featurebuilders.ModelFeatureHolder
import flags.FeatureFlags
import app.grpc.Transport
import app.research.ConversationController
import conversation.ActiveConversationState
import app.settings.SettingsEntry
import app.settings.SettingsSlot
import app.voice.ui.VoiceModeEntry
import com.arkivanov.decompose.router.stack.replaceAll
import login.LoginComponent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import conversation.ConversationId
import history.ConversationAndHistoryPager
import history.ConversationOpener
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import androidx.compose.runtime.getValue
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

/** Builds the root stack's child for each config. */
internal class RootChildFactory(
    private val stackComponent: StackComponent,
    private val dependencies: ChildDependencies,
) : (Config, ComponentContext) -> ChildStackItem {
    /**
     * No else is needed because every Config subtype has a branch, so a new subtype will not
     * compile until it gets one. Login's server host comes from Transport.address(), and an
     * address without a host gives an empty string.
     */
    override fun invoke(config: Config, componentContext: ComponentContext): ChildStackItem = when (config) {
        is DefaultConfig -> conversation(componentContext, null)
        is LoginConfig -> (dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication).let { app ->
            LoginComponent(componentContext, app, app.authService, Uri.parse(Transport.address()).host.orEmpty()) {
                // Runs when login completes: replaceAll leaves a single ChildStackEntry with no
                // route, so back cannot return to login and invoke builds a fresh chat page.
                stackComponent.dispatcher.replaceAll(ChildStackEntry(null, null))
            }
        }
        is ImageTabConfig -> imageTab(componentContext, dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication)
        is ChildStackEntry -> conversation(componentContext, config.routeId)
    }

    /**
     * The chat page and its history: the history's settings button opens settings over the chat
     * page; its media viewer is not opened from here.
     */
    private fun conversation(componentContext: ComponentContext, routeId: RouteId?): ConversationAndHistoryPager {
        // Both are lateinit because they exist only once ConversationAndHistoryPager calls the
        // factory lambda, passing itself; openSettings reads them, so it throws
        // UninitializedPropertyAccessException if called before that lambda has run.
        lateinit var chat: ChatChild
        lateinit var pager: ConversationAndHistoryPager
        // openSettings closes the history first, then opens settings on the recorded ChatChild,
        // whose main shows them in the page's place.
        return ConversationAndHistoryPager(
            componentContext,
            dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication,
            { context, it -> pager = it; ChatChild(context, dependencies, routeId, stackComponent, it::openHistory).also { chat = it } },
            openSettings = { pager.onClose(); chat.settings.open() },
            openMedia = {},
        )
    }
}

/**
 * The conversation child, at the start and for a chat entry: the chat screen over the user's chat
 * controller, opened on [routeId]'s conversation when there is one.
 */
internal class ChatChild(
    componentContext: ComponentContext,
    dependencies: ChildDependencies,
    routeId: RouteId?,
    stackComponent: StackComponent,
    private val openHistory: () -> Unit,
) : SideRootChild(componentContext, stackComponent, dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication),
    ConversationOpener {
    /**
     * Declared before component, which reads it: properties initialise in declaration order, so
     * moving it below would hand ChatViewModel null.
     */
    private val modelSelector = modelSelector(componentContext, dependencies)
    /**
     * routeId?.id is null for DefaultConfig and for entries without a route. The same lazy
     * selector reaches modelSelectorComponent, which calls get() when it creates its component, so
     * the selector is built during construction whenever that component is new.
     */
    val component = ChatViewModel(componentContext, chatController(dependencies), routeId?.id, backdrop(dependencies), modelSelector, modelSelectorComponent(componentContext, dependencies, modelSelector))

    /** Settings, which the history's header opens over the chat page. */
    val settings = SettingsSlot(componentContext, dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication)

    /**
     * Fetched once per child; openConversation writes the conversation id into it.
     */
    private val activeConversation =
        (dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication).appGraph().activeConversationState.get() as ActiveConversationState

    /**
     * scope keeps the SharedTransitionScope receiver, since inside Box this is BoxScope. Box draws
     * its children in order, so the button row and then VoiceModeEntry sit over the chat content.
     */
    override val main: @Composable SharedTransitionScope.(Modifier) -> Unit = { modifier ->
        val scope = this
        val settingsSlot by settings.slot.subscribeAsState()
        // Open settings take the page's place.
        if (settingsSlot.child != null) SettingsEntry(settings) else Box(modifier) {
            SharedTransitionsContent(scope, component, Modifier)
            Row {
                TextButton(openHistory) { Text(stringResource(R.string.history_open)) }
                TasksEntry()
            }
            VoiceModeEntry(component)
        }
    }

    /** Opens a conversation that the history shows, and marks it there as the one on screen. */
    override fun openConversation(conversationId: ConversationId) {
        // launch returns at once, so the next line marks the conversation active before
        // selectChatCoroutine has finished switching.
        component.scope.launch { component.selectChatCoroutine(hardReset = true, conversationId = conversationId.value, animateReset = true) }
        activeConversation.conversationId.value = conversationId.value
    }

    private companion object {
        /** The signed-in (or anonymous) user's chat controller, from the user's graph. */
        fun chatController(dependencies: ChildDependencies): ConversationController {
            val app = dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication
            // Taken from whichever user is current when this child is built.
            return app.currentUser().chatController.get() as ConversationController
        }

        /** The Home route's prompt suggestions: on the main thread, for the stored user while the flags allow, from the backend. */
        fun backdrop(dependencies: ChildDependencies): BackdropDependencies {
            val app = dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication
            val analytics = (app.appGraph().grokConfig.get() as GrokConfig).analytics
            // Each Provider builds a new use case or store on every get(); the use case's lambda
            // reads credentialsRepository.current() each time it is called, so it sees the
            // credentials of that moment, while analytics are read once above.
            return BackdropDependencies(
                Dispatchers.Main,
                Provider { PromptsUseCase(app.featureFlags) { app.credentialsRepository.current() } },
                Provider { PromptsStore(app.backend, app.authService, analytics) },
                0,
            )
        }

        /** The user's model selector, with the flags and account that decide its premium entry; it goes with the child. */
        fun modelSelector(componentContext: ComponentContext, dependencies: ChildDependencies): dagger.Lazy<ModelSelectorViewModel> = DoubleCheck.lazy(javax.inject.Provider {
            // DoubleCheck.lazy runs this block once, on the first get(), and hands out that
            // instance afterwards, so the credentials and user are those of the first call. Only a
            // built selector is registered for disposal on destroy.
            val app = dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication
            val credentials = app.credentialsRepository.getUserCredentials()
            val user = app.currentUser()
            ((user.modelFeatureFactory.get() as ModelFeatureHolder).builder).build(app.featureFlags as FeatureFlags, credentials)
                .also { componentContext.lifecycle.doOnDestroy(it::dispose) }
        })

        /** The header's state of [selector]'s choice (name, dropdown), over its repository; kept with the child. */
        fun modelSelectorComponent(componentContext: ComponentContext, dependencies: ChildDependencies, selector: dagger.Lazy<ModelSelectorViewModel>): ModelSelectorComponent {
            val app = dependencies.contextFactory.contextProvider.get().applicationContext as GrokApplication
            val context = componentContext.childContext("model_selector")
            // getOrCreate builds the component only when this child context's instance keeper
            // holds none; a kept one is returned without calling selector.get().
            return context.instanceKeeper.getOrCreate { ModelSelectorComponent(context, selector.get().repository, app.featureFlags, app.credentialsRepository, Dispatchers.Main.immediate) }
        }
    }
}
