/*
 * Shows two filter chips under the chat, each reflecting a flag of the view model's state and
 * toggling it by dispatching an action. The chips only read state and send actions; the view model
 * does the rest.
 */
package ui

import ai.x.grok.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.ChatViewModel
import app.chat.OnDeepSearchSelected
import app.chat.OnThinkSelected

/** The think and deep-search toggles above the input field; each sets its mode for the next messages. */
@Composable
fun ChatModes(chat: ChatViewModel) {
    // Collected as Compose state, so a change to either flag recomposes both chips.
    val state by chat.mutableState.collectAsState()
    Row(Modifier.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The click sends the negation of the value just read, so a selected chip dispatches
        // false.
        FilterChip(state.isThinking, { chat.dispatchAction(OnThinkSelected(!state.isThinking)) }, { Text(stringResource(R.string.chat_think)) })
        FilterChip(state.isSearching, { chat.dispatchAction(OnDeepSearchSelected(!state.isSearching)) }, { Text(stringResource(R.string.chat_deep_search)) })
    }
}
