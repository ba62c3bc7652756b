/*
 * Shows the Home prompt suggestions from two chat state flows and draws nothing while suggestions
 * are off or the list is empty. The available width chooses the layout: a column, with
 * ListItemsBlock given 0, or a two-column grid, with 1. Both get the same tap handler, which sends
 * the prompt's text.
 */
package app.backdrop

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ChatViewModel
import grok_api.HomePrompt

/**
 * The Home route's prompt suggestions while the chat's UI state shows them: a keyed list, or a grid
 * on a screen 600dp wide or more. A tap sends the suggestion as a chat message.
 */
@Composable
fun HomePrompts(chat: ChatViewModel, modifier: Modifier) {
    val uiState by chat.uiStateFlow.collectAsState()
    val prompts by chat.homePrompts.prompts.collectAsState()
    // Returns before any layout; a later change in either flow recomposes this and can show the
    // suggestions again.
    if (!uiState.showsPromptSuggestions || prompts.isEmpty()) return
    val onTap: (Any?) -> Unit = { chat.sendPrompt((it as HomePrompt).text) }
    BoxWithConstraints(modifier) {
        // For example, a box 599dp wide gets the column and one 600dp wide gets the grid.
        if (maxWidth < 600.dp) {
            LazyColumn { ListItemsBlock(prompts, 0, onTap)(this) }
        } else {
            LazyVerticalGrid(GridCells.Fixed(2)) { ListItemsBlock(prompts, 1, onTap)(this) }
        }
    }
}
