/*
 * Builds the history screen from two sources: MainViewModel drives the header and the search
 * field, and the ConversationComponent's flows supply the pinned list, the full list, the media
 * and each row's action state. Every row tap, long press, action button and page load becomes a
 * ConversationEvent sent to component.onEvent, and the new state comes back through those flows.
 * The query filters rows locally, word by word, and ListActions maps the shared action row to
 * either the pinned list's events or the full list's.
 */
package sb

import ai.x.grok.R
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.conversations.ConversationComponent
import app.conversations.ConversationEvent
import app.conversations.ConversationsState
import app.conversations.ConversationsUiState
import app.conversations.HistoryItemState
import app.conversations.ItemsState
import app.conversations.OnConversationActionsDismiss
import app.conversations.OnConversationClick
import app.conversations.OnConversationDeleteClick
import app.conversations.OnConversationDeleteConfirm
import app.conversations.OnConversationDeleteDismiss
import app.conversations.OnConversationLongClick
import app.conversations.OnConversationPinClick
import app.conversations.OnConversationRenameClick
import app.conversations.OnConversationRenameConfirm
import app.conversations.OnConversationTitleChanged
import app.conversations.OnConversationsLoadMore
import app.conversations.OnMediaActionsDismiss
import app.conversations.OnMediaDownloadClick
import app.conversations.OnMediaItemClick
import app.conversations.OnMediaItemLongClick
import app.conversations.OnMediaLoadMore
import app.conversations.OnPinnedItemActionsDismiss
import app.conversations.OnPinnedItemClick
import app.conversations.OnPinnedItemDeleteClick
import app.conversations.OnPinnedItemDeleteConfirm
import app.conversations.OnPinnedItemDeleteDismiss
import app.conversations.OnPinnedItemLongClick
import app.conversations.OnPinnedItemPinClick
import app.conversations.OnPinnedItemRenameClick
import app.conversations.OnPinnedItemRenameConfirm
import app.conversations.PinnedItemTitleChanged
import conversation.ConversationId

/**
 * The history's main screen (from SearchScreenContent and SearchBarContent): the header with the
 * signed-in user's avatar, name and plan and the settings button, the search field, and the lists
 * (pinned and all conversations, or the media) that the query filters by title. A long press opens
 * a row's actions in place.
 */
@Composable
fun HistoryMainScreen(viewModel: MainViewModel, component: ConversationComponent, modifier: Modifier) {
    // Each collectAsState recomposes the screen when its flow emits; ui is the view model's state,
    // and the rest is the component's.
    val ui by viewModel.uiState().collectAsState()
    val header by component.headerState.collectAsState()
    val pinned by component.pinnedConversationsState.collectAsState()
    val conversations by component.conversationsState.collectAsState()
    val pinnedItems by component.pinnedController.state.collectAsState()
    val items by component.conversationController.state.collectAsState()
    val media by component.mediaState.collectAsState()
    // rememberSaveable keeps the All / Media choice when the activity is recreated; the screen
    // starts on All.
    var showMedia by rememberSaveable { mutableStateOf(false) }
    val onEvent = component::onEvent
    Column(modifier.fillMaxSize()) {
        // A null display name shows the guest label, and the header leaves out the plan line when
        // the plan is null.
        HistoryHeader(
            viewModel::onSettingsCtaActivated, ui.displayName ?: stringResource(R.string.history_guest), ui.plan,
            stringResource(R.string.history_settings),
        )
        SearchBar(
            ui.query, viewModel::onSearchTextChanged, viewModel::onSearchFocusChanged, viewModel::onSearchCtaActivated,
            viewModel::onClearSearchTextCtaActivated,
        )
        Row {
            TextButton({ showMedia = false }) { Text(stringResource(R.string.history_all)) }
            TextButton({ showMedia = true }) { Text(stringResource(R.string.history_media)) }
        }
        if (showMedia) {
            // Any media state other than ItemsState reads as null, which MediaList shows as
            // loading.
            val state = media as? ItemsState
            // Download and cancel appear only while a media item is long-pressed.
            if (state?.actionableItem != null) {
                Row {
                    TextButton({ onEvent(OnMediaDownloadClick) }) { Text(stringResource(R.string.history_download)) }
                    TextButton({ onEvent(OnMediaActionsDismiss) }) { Text(stringResource(R.string.history_cancel)) }
                }
            }
            MediaList(state, onEvent)
        } else {
            // The pinned list's action row: which row is long-pressed, and whether its delete is
            // being confirmed, come from pinnedConversationsState; the row being renamed comes
            // from pinnedController's state.
            ItemActions(
                (pinned as? ConversationsState)?.actionableItem, (pinned as? ConversationsState)?.isDeleteConfirmationVisible == true,
                (pinnedItems as? ItemsState)?.editableItem, PINNED_ACTIONS, onEvent,
            )
            // The same for the full list; both action rows can show at once, one above the other.
            ItemActions(
                (conversations as? ConversationsState)?.actionableItem,
                (conversations as? ConversationsState)?.isDeleteConfirmationVisible == true,
                (items as? ItemsState)?.editableItem, CONVERSATION_ACTIONS, onEvent,
            )
            // refreshing keeps the full list's footer on loading while the header refreshes.
            ConversationLists(pinned, conversations, ui.query, header.isRefreshing, onEvent)
        }
    }
}

/** The header: the avatar, [title] (the user's name) and [subtitle] (the plan), and the call to action that opens the settings. */
@Composable
fun HistoryHeader(onSettings: () -> Unit, title: String, subtitle: String?, ctaLabel: String) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        val avatar = stringResource(R.string.history_avatar)
        // The avatar is a circle holding the first character of the name, so an empty name leaves
        // it blank; its content description comes from history_avatar.
        Box(
            Modifier.size(40.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape).semantics { contentDescription = avatar },
            contentAlignment = Alignment.Center,
        ) { Text(title.take(1)) }
        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
        TextButton(onSettings) { Text(ctaLabel) }
    }
}

/** The search field: typing filters the lists; the keyboard's search key closes it, the clear button empties it. */
@Composable
fun SearchBar(query: String, onQueryChange: (String) -> Unit, onFocusChange: (Boolean) -> Unit, onSearch: () -> Unit, onClear: () -> Unit) {
    // The focus manager lets the search key drop focus, closing the keyboard, before onSearch
    // runs.
    val focus = LocalFocusManager.current
    // Focus changes go to the view model, and the clear button exists only while the query is
    // non-empty.
    OutlinedTextField(
        query, onQueryChange, Modifier.fillMaxWidth().padding(horizontal = 8.dp).onFocusChanged { onFocusChange(it.isFocused) },
        label = { Text(stringResource(R.string.history_search)) },
        trailingIcon = if (query.isEmpty()) null else ({ TextButton(onClear) { Text(stringResource(R.string.history_clear)) } }),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            focus.clearFocus()
            onSearch()
        }),
        singleLine = true,
    )
}

/**
 * Puts the conversation lists in one LazyColumn: the pinned rows under their heading, then all
 * rows, then a footer, each filtered by query on every recomposition.
 */
@Composable
private fun ConversationLists(
    pinned: ConversationsUiState,
    all: ConversationsUiState,
    query: String,
    refreshing: Boolean,
    onEvent: (ConversationEvent) -> Unit,
) {
    val pinnedRows = (pinned as? ConversationsState)?.rows(query).orEmpty()
    // A state other than ConversationsState yields no rows and a loading footer.
    val allState = all as? ConversationsState
    val rows = allState?.rows(query).orEmpty()
    LazyColumn(Modifier.fillMaxSize()) {
        // The headings appear only when some pinned row matches; otherwise the full list runs
        // without a heading.
        if (pinnedRows.isNotEmpty()) {
            item { Section(R.string.history_pinned) }
            // pinnedRows is non-empty only when pinned is a ConversationsState, so the cast holds.
            // The "pinned" prefix keeps these keys apart from the full list's bare ids.
            rows(pinnedRows, (pinned as ConversationsState).activeConversationId, { OnPinnedItemClick(ConversationId(it.historyItem.id)) }, ::OnPinnedItemLongClick, onEvent, "pinned")
            item { Section(R.string.history_all) }
        }
        rows(rows, allState?.activeConversationId, { OnConversationClick(ConversationId(it.historyItem.id)) }, ::OnConversationLongClick, onEvent)
        // Loading wins when the state is missing or refreshing. loaded is the item count before
        // filtering and keys the load-more effect. empty needs both filtered lists to be empty, so
        // a query "tax" that matches nothing, with no further page, shows history_no_match.
        footer(allState == null || refreshing, allState?.canLoadMore == true, allState?.items?.size, rows.isEmpty() && pinnedRows.isEmpty(), query, OnConversationsLoadMore, onEvent)
    }
}

@Composable
private fun MediaList(state: ItemsState?, onEvent: (ConversationEvent) -> Unit) {
    // Only HistoryItemState entries become rows, and any other entry is dropped.
    val rows = state?.items.orEmpty().filterIsInstance<HistoryItemState>()
    LazyColumn(Modifier.fillMaxSize()) {
        // Media rows have no active row, and their keys are prefixed "media"; the label is
        // history_image formatted with the item id instead of its title.
        rows(rows, null, ::OnMediaItemClick, ::OnMediaItemLongClick, onEvent, "media") { stringResource(R.string.history_image, it.historyItem.id) }
        // Loading shows while the state is missing or a page is loading, and a non-null cursor
        // means another page exists. The empty query makes an empty list show history_empty.
        footer(state == null || state.isLoadingMore, state?.cursor != null, state?.items?.size, rows.isEmpty(), "", OnMediaLoadMore, onEvent)
    }
}

/** The rows that hold every word of [query] in their title (all of them for an empty query). */
private fun ConversationsState.rows(query: String): List<HistoryItemState> {
    // Example: "Trip  paris" gives [trip, paris], with the empty piece from the double space
    // dropped; "Paris trip plans" holds both words and stays, while "Trip to Rome" goes. A blank
    // query gives no words, and all() over no words is true, so every row stays.
    val words = query.lowercase().split(' ').filter { it.isNotEmpty() }
    // Matching is a case-insensitive substring test, so "par" matches "Paris"; only spaces
    // separate words.
    return items.filterIsInstance<HistoryItemState>().filter { row -> words.all { it in row.historyItem.title.lowercase() } }
}

/**
 * Adds one item per row, keyed by section plus id, so the LazyColumn keeps each row's state as
 * rows move; a row is highlighted when its id equals the active conversation's.
 */
private fun LazyListScope.rows(
    rows: List<HistoryItemState>,
    active: ConversationId?,
    click: (HistoryItemState) -> ConversationEvent,
    longClick: (HistoryItemState) -> ConversationEvent,
    onEvent: (ConversationEvent) -> Unit,
    // Keys are unique across the lists of one column: a conversation being pinned is in both for a moment.
    section: String = "",
    label: @Composable (HistoryItemState) -> String = { it.historyItem.title },
) = items(rows, key = { section + it.historyItem.id }) { row ->
    val selected = active?.value == row.historyItem.id
    // The background and click area cover the padding, because both come before it in the modifier
    // chain.
    @OptIn(ExperimentalFoundationApi::class)
    Row(
        Modifier.fillMaxWidth()
            .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface)
            .combinedClickable(onLongClick = { onEvent(longClick(row)) }) { onEvent(click(row)) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(label(row), Modifier.weight(1f))
        // While a rename, pin or delete of the row is on its way.
        if (row.isLoading) Text("…")
    }
}

/** The list's end: loading, the next page's loader (it loads when it comes into view), or why the list is empty. */
private fun LazyListScope.footer(
    loading: Boolean,
    canLoadMore: Boolean,
    loaded: Int?,
    empty: Boolean,
    query: String,
    loadMore: ConversationEvent,
    onEvent: (ConversationEvent) -> Unit,
) = item {
    // The first true case wins: loading, then a next page, then the empty messages; a non-empty
    // list with nothing left to load shows nothing.
    when {
        loading -> Section(R.string.history_loading)
        canLoadMore -> {
            Section(R.string.history_loading)
            // The effect runs when the footer enters composition, which the LazyColumn does as the
            // footer scrolls into view, and runs again whenever loaded changes. Example: with 20
            // items the footer shows and asks for a page, and the count reaching 40 fires it again
            // if the footer is still visible; an unchanged count waits until the footer leaves
            // view and comes back.
            LaunchedEffect(loaded) { onEvent(loadMore) }
        }
        // A query of only spaces counts as no query, which matches the filter, since the filter
        // ignores empty words.
        empty && query.isBlank() -> Section(R.string.history_empty)
        empty -> Text(stringResource(R.string.history_no_match, query), Modifier.padding(16.dp))
    }
}

@Composable
private fun Section(label: Int) = Text(stringResource(label), Modifier.padding(16.dp), style = MaterialTheme.typography.labelLarge)

/** One list's long-press events: rename, pin, delete, dismiss, confirm and dismiss a delete, edit the title, confirm the rename. */
private class ListActions(
    val rename: ConversationEvent,
    val pin: ConversationEvent,
    val delete: ConversationEvent,
    val dismiss: ConversationEvent,
    val deleteConfirm: ConversationEvent,
    val deleteDismiss: ConversationEvent,
    val titleChanged: (String) -> ConversationEvent,
    val renameConfirm: ConversationEvent,
)

/**
 * Arguments are positional, so their order must follow ListActions' parameters; the pinned list
 * uses the PinnedItem events.
 */
private val PINNED_ACTIONS = ListActions(
    OnPinnedItemRenameClick, OnPinnedItemPinClick, OnPinnedItemDeleteClick, OnPinnedItemActionsDismiss, OnPinnedItemDeleteConfirm,
    OnPinnedItemDeleteDismiss, ::PinnedItemTitleChanged, OnPinnedItemRenameConfirm,
)

private val CONVERSATION_ACTIONS = ListActions(
    OnConversationRenameClick, OnConversationPinClick, OnConversationDeleteClick, OnConversationActionsDismiss, OnConversationDeleteConfirm,
    OnConversationDeleteDismiss, ::OnConversationTitleChanged, OnConversationRenameConfirm,
)

/** A row's actions after a long press, its delete confirmation, or its rename field. */
@Composable
private fun ItemActions(
    actionable: HistoryItemState?,
    confirmingDelete: Boolean,
    editable: HistoryItemState?,
    actions: ListActions,
    onEvent: (ConversationEvent) -> Unit,
) {
    // Each button sends its fixed event when tapped.
    @Composable
    fun button(label: Int, event: ConversationEvent) = TextButton({ onEvent(event) }) { Text(stringResource(label)) }
    when {
        // Renaming wins over the other states, and the rename field shows even when no row is
        // long-pressed.
        editable != null -> Row(verticalAlignment = Alignment.CenterVertically) {
            // The field shows the state's title, and each keystroke only sends titleChanged, so
            // typed text appears once the component's state carries it back.
            OutlinedTextField(
                editable.historyItem.title, { onEvent(actions.titleChanged(it)) }, Modifier.weight(1f).padding(start = 8.dp),
                label = { Text(stringResource(R.string.history_title)) }, singleLine = true,
            )
            button(R.string.history_save, actions.renameConfirm)
            // Cancelling a rename sends the list's dismiss event.
            button(R.string.history_cancel, actions.dismiss)
        }
        // With no long-pressed row nothing is shown, and confirmingDelete is not consulted.
        actionable == null -> Unit
        confirmingDelete -> Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.history_delete_confirm), Modifier.weight(1f).padding(start = 16.dp))
            button(R.string.history_delete, actions.deleteConfirm)
            button(R.string.history_cancel, actions.deleteDismiss)
        }
        else -> Row {
            button(R.string.history_rename, actions.rename)
            // The label follows the row's pinned flag, while the same pin event is sent either
            // way.
            button(if (actionable.historyItem.pinned) R.string.history_unpin else R.string.history_pin, actions.pin)
            button(R.string.history_delete, actions.delete)
            button(R.string.history_cancel, actions.dismiss)
        }
    }
}
