/*
 * Drives the recently deleted screen: a retained view model holds the list, and this component
 * mirrors it into a saved State along with the menu sheet and the delete dialog. User actions
 * either update State directly or run the view model's restore, delete and paging coroutines.
 */
package app.history.recentlydeleted

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** The recently deleted screen: its list, the menu sheet of one conversation and the delete confirmation. */
interface RecentlyDeletedComponent {
    val state: Value<State>

    fun onItemClick(id: ConversationId)

    fun onRestore(id: ConversationId)

    fun onDelete(id: ConversationId)

    fun onConfirmDelete(id: ConversationId)

    fun onDismiss()

    fun onLoadMore()

    fun onRetry()

    fun onBack()
}

class DefaultRecentlyDeletedComponent(
    componentContext: ComponentContext,
    makeRepository: (kotlinx.coroutines.CoroutineScope) -> RecentlyDeletedRepository,
    mainContext: CoroutineContext,
    private val back: () -> Unit,
) : RecentlyDeletedComponent, ComponentContext by componentContext {
    /**
     * The scope is cancelled when the component's lifecycle is destroyed.
     */
    private val scope = coroutineScope(mainContext)
    private val repository = makeRepository(scope)
    /**
     * Retained across re-creation, so a kept view model keeps the repository of the first
     * component that built it.
     */
    private val viewModel = instanceKeeper.getOrCreate { RecentlyDeletedViewModel(repository, mainContext) }

    override val state = MutableValue(stateKeeper.consume(STATE, State.serializer()) ?: State())

    init {
        // Saves the value current at save time, under the same key that consume reads.
        stateKeeper.register(STATE, State.serializer()) { state.value }
        // Only the list field is replaced, so an open sheet or dialog stays open.
        scope.launch { viewModel.uiState.collect { list -> state.update { it.copy(recentlyDeletedState = list) } } }
    }

    override fun onItemClick(id: ConversationId) = state.update { it.copy(menuSheetState = Visible(id)) }

    override fun onRestore(id: ConversationId) {
        // Closes the sheet and any dialog before the restore starts.
        onDismiss()
        viewModel.runItemAction(id) { viewModel.restoreConversationCoroutine(id) }
    }

    /**
     * One update swaps the sheet for the dialog.
     */
    override fun onDelete(id: ConversationId) =
        state.update { it.copy(menuSheetState = MenuSheetHidden, deleteConfirmationDialogState = DeleteConfirmationDialogVisible(id)) }

    override fun onConfirmDelete(id: ConversationId) {
        onDismiss()
        viewModel.runItemAction(id) { viewModel.deleteConversationCoroutine(id) }
    }

    override fun onDismiss() =
        state.update { it.copy(menuSheetState = MenuSheetHidden, deleteConfirmationDialogState = DeleteConfirmationDialogHidden) }

    override fun onLoadMore() {
        val loaded = viewModel.uiState.value as? Loaded ?: return
        // Skips when there are no more pages or when a refresh is running.
        if (loaded.isPaginatable && !viewModel.isRefreshing) scope.launch { viewModel.mergeListCoroutine(loaded) }
    }

    override fun onRetry() {
        // Each call launches its own coroutine.
        scope.launch { prefetchConversations(repository) }
    }

    override fun onBack() = back()

    private companion object {
        const val STATE = "state"
    }
}
