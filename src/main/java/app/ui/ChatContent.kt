/*
 * Chooses the chat body from the route and the conversation state. It shows a centred greeting, or
 * the caller's empty content, with home prompts added on the Home route. Otherwise it shows a lazy
 * thread built by the content builder, which scrolls to the newest item.
 */
package app.ui

import ai.x.grok.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.backdrop.HomePrompts
import app.builder.ContentBuilder
import app.chat.ChatViewModel
import app.chat.ChatController
import app.chat.HomeScreen
import app.content.ContentSlot
import app.research.ConversationState
import kotlinx.coroutines.flow.StateFlow
import thread.ThreadContent

/**
 * The chat screen's body: on the Home route, or before the first message, the greeting (or
 * [emptyContent]); on the Chat route, the conversation's thread.
 */
@Composable
fun ChatContent(
    contentSlot: ContentSlot,
    contentBuilder: ContentBuilder,
    contentPadding: PaddingValues,
    ownerState: ChatController,
    emptyContent: (@Composable () -> Unit)?,
) {
    // The cast is unchecked: a state of another type fails only where state is first read as
    // ConversationState, just below.
    @Suppress("UNCHECKED_CAST")
    val state by (ownerState.state as StateFlow<ConversationState>).collectAsState()
    // On the Home route the greeting shows even when the thread already has items.
    if (contentSlot.route is HomeScreen || state.items.isEmpty()) {
        Box(Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.Center) {
            // invoke returns Unit and is never null, so the greeting shows only when emptyContent
            // itself is null.
            emptyContent?.invoke() ?: Text(stringResource(R.string.chat_greeting), style = MaterialTheme.typography.headlineSmall)
            // This cast throws unless the controller is a ChatViewModel whenever the Home route is
            // shown.
            if (contentSlot.route is HomeScreen) HomePrompts(ownerState as ChatViewModel, Modifier.align(Alignment.BottomCenter))
        }
    } else {
        // The newest turn stays in view as turns are added.
        val listState = rememberLazyListState()
        // Keyed on item count, so it scrolls once per added or removed item but not when an item's
        // content changes. lastIndex is at least 0 here, because this branch runs only with a
        // non-empty list.
        LaunchedEffect(state.items.size) { listState.scrollToItem(state.items.lastIndex) }
        LazyColumn(Modifier.fillMaxSize(), listState, contentPadding) {
            contentBuilder.build(this, ThreadContent(state.items))
        }
    }
}
