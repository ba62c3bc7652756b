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
    val state by chat.getState().collectAsState()
    Row(Modifier.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(state.isReasoning, { chat.dispatchAction(OnThinkSelected(!state.isReasoning)) }, { Text(stringResource(R.string.chat_think)) })
        FilterChip(state.isDeepSearch, { chat.dispatchAction(OnDeepSearchSelected(!state.isDeepSearch)) }, { Text(stringResource(R.string.chat_deep_search)) })
    }
}
