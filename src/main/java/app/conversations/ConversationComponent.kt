/*
 * Decompose component for the conversation history screen. It wraps a ComponentContext, keeps
 * three HistoryListControllers (pinned, regular and media) in the instance keeper, and routes
 * every ConversationEvent to a controller, the navigation callbacks or the URL opener. Pinned and
 * regular states are each combined with the active conversation id and shared eagerly in the
 * component scope. Media state and playback state come straight from the media controller. The
 * startup job is launched from init, which runs only after every property initializer above it, so
 * the controllers and flows exist by then.
 */
package app.conversations

import android.os.Build
import browser.UrlOpener
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.ComponentContextFactory
import com.arkivanov.essenty.backhandler.BackHandler
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.arkivanov.essenty.statekeeper.StateKeeper
import dagger.internal.Provider
import flowutil.combineLatest
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import links.previewUrl
import model.MediaItem
import navigation.HistoryNavigation
import conversation.ActiveConversationState
import startup.StartupTask
import viewer.MediaViewerArgs
import kotlin.coroutines.CoroutineContext

class ConversationComponent(
    val componentContext: ComponentContext,
    val callbacks: HistoryNavigation,
    pinnedConversationControllerProvider: Provider<HistoryListController>,
    conversationControllerProvider: Provider<HistoryListController>,
    mediaControllerProvider: Provider<HistoryListController>,
    val urlOpener: UrlOpener,
    activeConversationStore: ActiveConversationState,
    mainContext: CoroutineContext,
    startupTask: StartupTask,
) : ComponentContext {
    /**
     * SupervisorJob stops a failing child, such as the startup job, from cancelling the eager
     * state sharing. The essenty coroutineScope ties this scope to the component lifecycle and
     * cancels it on destroy. It reads lifecycle through the delegating getter below, which already
     * works here because componentContext is assigned before any property initializer runs.
     */
    private val scope = coroutineScope(mainContext + SupervisorJob())

    // Controllers survive configuration changes through the instance keeper.
    val pinnedController: HistoryListController = instanceKeeper.getOrCreate("pinned_conv") {
        pinnedConversationControllerProvider.get()
    }
    /**
     * Each key must stay unique within this instance keeper, because a repeated key would hand
     * back the controller stored under it.
     */
    val conversationController: HistoryListController = instanceKeeper.getOrCreate("conv") {
        conversationControllerProvider.get()
    }
    val mediaController: HistoryListController = instanceKeeper.getOrCreate("media") {
        mediaControllerProvider.get()
    }

    val headerState = MutableStateFlow(HeaderModel(false))

    /**
     * Emits whenever either the pinned controller's state or the active conversation id changes.
     * Until the combined flow first emits, the value is the controller's current state.
     */
    val pinnedConversationsState = ControllerStateFlow(
        combineLatest(pinnedController.state, activeConversationStore.conversationId),
        0,
    ).stateIn(scope, SharingStarted.Eagerly, pinnedController.state.value)

    val conversationsState = ControllerStateFlow(
        combineLatest(conversationController.state, activeConversationStore.conversationId),
        1,
    ).stateIn(scope, SharingStarted.Eagerly, conversationController.state.value)

    /**
     * Media state is not combined with the active id, so it mirrors the controller flow directly.
     */
    val mediaState = mediaController.state

    val mediaPlaybackState = mediaController.playbackState

    init {
        // Passes this component to the startup job, which runs in the supervised component scope.
        scope.launch(block = StartupJob(startupTask, this))
    }

    /**
     * These ComponentContext members forward to the wrapped context, so children created from this
     * component share its lifecycle, keeper and back handler.
     */
    override val componentContextFactory: ComponentContextFactory<ComponentContext>
        get() = componentContext.componentContextFactory

    override val lifecycle: Lifecycle
        get() = componentContext.lifecycle

    override val instanceKeeper: InstanceKeeper
        get() = componentContext.instanceKeeper

    override val stateKeeper: StateKeeper
        get() = componentContext.stateKeeper

    override val backHandler: BackHandler
        get() = componentContext.backHandler

    /**
     * Pinned events go to pinnedController, conversation events to conversationController and
     * media events to mediaController. Open, media-viewer and close requests go to callbacks, and
     * link clicks go to urlOpener.
     */
    fun onEvent(event: ConversationEvent) {
        when (event) {
            is OnPinnedItemDeleteConfirm -> pinnedController.onDeleteConfirm()
            is OnPinnedItemActionsDismiss -> pinnedController.onDismiss()
            is OnPinnedItemPinClick -> pinnedController.onPinClick()
            is OnPinnedItemDeleteDismiss -> pinnedController.onDismiss()
            is OnPinnedItemRenameClick -> pinnedController.onRenameClick()
            is OnPinnedItemRenameConfirm -> pinnedController.onRenameConfirm()
            is OnConversationClick -> callbacks.onOpenConversation(event.conversationId)
            is OnConversationsLoadMore -> conversationController.onLoadMore()
            is OnConversationLongClick -> conversationController.onItemLongClick(event.item)
            is OnConversationTitleChanged -> conversationController.onTitleChanged(event.title)
            is OnConversationDeleteClick -> conversationController.onDeleteClick()
            is OnConversationDeleteDismiss -> conversationController.onDismiss()
            is OnConversationDeleteConfirm -> conversationController.onDeleteConfirm()
            is OnConversationPinClick -> conversationController.onPinClick()
            is OnConversationRenameConfirm -> conversationController.onRenameConfirm()
            is OnConversationActionsDismiss -> conversationController.onDismiss()
            is OnConversationRenameClick -> conversationController.onRenameClick()
            is OnPinnedItemClick -> callbacks.onOpenConversation(event.conversationId)
            is OnPinnedItemLongClick -> pinnedController.onItemLongClick(event.item)
            is PinnedItemTitleChanged -> pinnedController.onTitleChanged(event.title)
            is OnPinnedItemDeleteClick -> pinnedController.onDeleteClick()
            is OnMediaLoadMore -> mediaController.onLoadMore()
            is OnMediaItemClick -> {
                // Clicks are ignored unless the media state is currently an ItemsState.
                val conversationsState = mediaState.value as? ItemsState
                if (conversationsState != null) {
                    // Only HistoryItemState entries reach the viewer, so the index below counts
                    // within this filtered list. For items [x, A, B], where x is not a
                    // HistoryItemState, a click on B gives index 1.
                    val mediaItems = conversationsState.items.filterIsInstance<HistoryItemState>()
                    val viewerItems = mediaItems.map { listItem ->
                        val historyItem = listItem.historyItem
                        MediaItem(historyItem.id, historyItem.url, previewUrl(historyItem.id))
                    }
                    // Entries are matched by history item id. If none matches, indexOfFirst yields
                    // -1, and that value is passed on unchanged.
                    val index = mediaItems.indexOfFirst { it.historyItem.id == event.item.historyItem.id }
                    callbacks.onOpenMedia(MediaViewerArgs(index, viewerItems))
                }
            }
            is OnMediaItemLongClick -> mediaController.onItemLongClick(event.item)
            is OnMediaDownloadClick -> {
                // Clears the actionable item and acts on the one that was set before.
                val previous = mediaController.mutableState.getAndUpdate { state ->
                    when (state) {
                        is ItemsState -> state.copy(actionableItem = null)
                        else -> state
                    }
                }
                // getAndUpdate returns the state from before the update, so the actionable item
                // can still be read after it has been cleared. If that state was not an ItemsState
                // or held no actionable item, nothing is opened or downloaded.
                val actionableItem = (previous as? ItemsState)?.actionableItem
                if (actionableItem != null) {
                    val url = actionableItem.historyItem.url
                    // On SDK 29 and above the URL goes to the opener. On older versions a
                    // MediaDownloadJob runs in the media controller's own scope instead of this
                    // component's scope.
                    if (Build.VERSION.SDK_INT >= 29) {
                        urlOpener.open(url)
                    } else {
                        mediaController.scope.launch(block = MediaDownloadJob(mediaController, actionableItem, url))
                    }
                }
            }
            is OnMediaActionsDismiss -> mediaController.onDismiss()
            is OnMediaLinkClick -> urlOpener.open(event.url)
            is OnCloseClick -> callbacks.onClose()
        }
    }
}
