/*
 * Hosts the chat and the history as a two-page Decompose pager and keeps the chat alive while the
 * history comes and goes. The selected index drives both back handling and drawing: selecting 1
 * shows the history and enables back, and selecting 0 returns to the chat. The history page holds
 * a stack whose screens are all MainChild, which pulls the user's history controllers from the
 * application's graphs.
 */
package history

import ai.x.grok.GrokApplication
import androidx.compose.runtime.getValue
import app.conversations.HistoryListController
import app.conversations.ConversationComponent
import app.credentials.CredentialsRepository
import browser.UrlOpener
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.router.children.ChildNavState
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.router.pages.Pages
import com.arkivanov.decompose.router.pages.PagesNavigation
import com.arkivanov.decompose.router.pages.childPages
import com.arkivanov.decompose.router.pages.select
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.essenty.instancekeeper.getOrCreate
import conversation.ActiveConversationState
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.Serializable
import conversation.ConversationId
import navigation.HistoryNavigation
import sb.Destination
import sb.HistoryMainScreen
import sb.MainDestination
import sb.MainViewModel
import startup.StartupTask
import transitions.ChildStackItem
import viewer.MediaViewerArgs
import wiring.HistoryViewModelFactory
import javax.inject.Provider

/** A chat page that shows the conversation the history opens. */
interface ConversationOpener {
    /**
     * Called after the pager has already switched back to the chat page, with the id that the
     * history picked.
     */
    fun openConversation(conversationId: ConversationId)
}

/**
 * The conversation and its history as two pages: the chat page ([conversation]), and the history,
 * which the chat opens with [openHistory] and which is built anew each time it opens, so that it
 * lists the conversations made since. A conversation tapped in the history opens on the chat page
 * (its [ConversationOpener]); back or close on the history goes to the chat page. The history's
 * settings button calls [openSettings], a media item [openMedia].
 */
class ConversationAndHistoryPager(
    componentContext: ComponentContext,
    private val app: GrokApplication,
    conversation: (ComponentContext, ConversationAndHistoryPager) -> ChildStackItem,
    private val openSettings: () -> Unit,
    private val openMedia: (MediaViewerArgs) -> Unit,
) : ChildStackItem, HistoryNavigation, ComponentContext by componentContext {
    @Serializable
    sealed interface Config {
        @Serializable
        data object Conversation : Config

        @Serializable
        data object History : Config
    }

    /**
     * Only select is used on this navigation, so the two configs stay fixed and only the selected
     * index changes.
     */
    private val navigation = PagesNavigation<Config>()

    /**
     * Both pages are listed from the start. Which one is live is decided by pageStatus, not by
     * adding or removing pages.
     */
    val pages: Value<ChildPages<Config, ChildStackItem>> = childPages(
        source = navigation,
        serializer = Config.serializer(),
        initialPages = { Pages(listOf(Config.Conversation, Config.History), 0) },
        // The chat page stays alive behind the history; the history lives only while it shows.
        pageStatus = { index, pages ->
            when {
                index == pages.selectedIndex -> ChildNavState.Status.RESUMED
                // When the history is selected, index 0 falls here, and the chat page stays
                // created but not resumed.
                index == 0 -> ChildNavState.Status.CREATED
                else -> ChildNavState.Status.DESTROYED
            }
        },
    ) { config, context ->
        when (config) {
            // The pager passes itself so the chat page can call openHistory.
            Config.Conversation -> conversation(context, this)
            // Because the history is destroyed whenever it is not selected, each selection of
            // index 1 creates a new HistoryComponent and MainChild with fresh controllers.
            Config.History -> HistoryComponent(context, app, this, openSettings)
        }
    }

    /**
     * Starts disabled, so back on the chat page falls through to the parent's handlers.
     */
    private val backCallback = BackCallback(isEnabled = false) { onClose() }

    init {
        backHandler.register(backCallback)
        // Back is intercepted only while index 1 is selected. Selecting 0 switches the callback
        // off again.
        pages.subscribe { backCallback.isEnabled = it.selectedIndex == 1 }
    }

    /**
     * Selects index 1, which pageStatus turns into a newly resumed history page.
     */
    fun openHistory() = navigation.select(1)

    /**
     * The chat page is selected first and then told to open the conversation. A chat page that is
     * not a ConversationOpener, or that has no instance, gets nothing.
     */
    override fun onOpenConversation(conversationId: ConversationId) {
        onClose()
        (pages.value.items[0].instance as? ConversationOpener)?.openConversation(conversationId)
    }

    override fun onOpenMedia(args: MediaViewerArgs) = openMedia(args)

    /**
     * Back, the history's close and opening a conversation all return through this one call.
     */
    override fun onClose() = navigation.select(0)

    /**
     * Draws only the selected page. The other page, even while it is created, is not composed.
     */
    override val content: @androidx.compose.runtime.Composable androidx.compose.animation.SharedTransitionScope.(androidx.compose.ui.Modifier) -> Unit = { modifier ->
        val pages by pages.subscribeAsState()
        pages.items[pages.selectedIndex].instance?.content?.invoke(this, modifier)
    }
}

/** The history page: its destinations' stack, on Main, the history's main screen. */
class HistoryComponent(
    componentContext: ComponentContext,
    app: GrokApplication,
    navigation: HistoryNavigation,
    openSettings: () -> Unit,
) : ChildStackItem, ComponentContext by componentContext {
    /**
     * Every destination maps to a MainChild, and the stack starts at MainDestination.
     */
    val stack = childStack(
        source = StackNavigation<Destination>(),
        serializer = Destination.Companion.serializer(),
        initialConfiguration = MainDestination.INSTANCE,
    ) { _, context -> MainChild(context, app, navigation, openSettings) }

    /**
     * Draws whichever stack entry is active and reads it again when the stack changes.
     */
    override val content: @androidx.compose.runtime.Composable androidx.compose.animation.SharedTransitionScope.(androidx.compose.ui.Modifier) -> Unit = { modifier ->
        val stack by stack.subscribeAsState()
        stack.active.instance.content(this, modifier)
    }
}

/** The history's main screen: the search and profile ([viewModel]) over the signed-in user's lists ([component]). */
class MainChild(
    componentContext: ComponentContext,
    app: GrokApplication,
    navigation: HistoryNavigation,
    openSettings: () -> Unit,
) : ChildStackItem, ComponentContext by componentContext {
    private val credentials: CredentialsRepository = app.credentialsRepository

    /**
     * The view model lives in the instance keeper, so it survives this page's configuration
     * changes. The component below is built again with each new context.
     */
    val viewModel = instanceKeeper.getOrCreate { MainViewModel(credentials, openSettings, Dispatchers.Main.immediate) }

    val component: ConversationComponent

    init {
        // The app graph supplies the shared active-conversation state. The user graph supplies
        // this user's history view model factory, which must cast to HistoryViewModelFactory.
        val graph = app.appGraph()
        val user = app.currentUser()
        val factory = user.historyViewModelFactory.get() as HistoryViewModelFactory
        // The controllers are passed as providers over the factory's methods, so each get() asks
        // the factory again.
        component = ConversationComponent(
            componentContext,
            navigation,
            provider(factory::pinnedController),
            provider(factory::conversationController),
            provider(factory::mediaController),
            UrlOpener(app),
            graph.activeConversationState.get() as ActiveConversationState,
            Dispatchers.Main.immediate,
            StartupTask(),
        )
    }

    override val content: @androidx.compose.runtime.Composable androidx.compose.animation.SharedTransitionScope.(androidx.compose.ui.Modifier) -> Unit = { modifier ->
        HistoryMainScreen(viewModel, component, modifier)
    }

    /**
     * Wraps a method reference so that every get() calls it again instead of returning a cached
     * value.
     */
    private fun provider(build: () -> HistoryListController) = dagger.internal.Provider { build() }
}
