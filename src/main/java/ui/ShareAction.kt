/*
 * Listens for the chat's share-link results and shows a share button once the conversation has an
 * answer. A tap asks for a link, and the result comes back as an event that opens the share sheet
 * or shows a toast.
 */
package ui

import ai.x.grok.R
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.chat.ChatViewModel
import app.research.ShareLinkCreated
import app.research.ShareLinkEmitter
import app.research.ShareLinkFailed
import app.share.ShareLauncher
import app.share.ShareUrl
import kotlinx.coroutines.launch

/** Shares the open conversation up to its last answer: its link goes to the system share sheet. */
@Composable
fun ShareAction(chat: ChatViewModel) {
    val context = LocalContext.current.applicationContext
    val state by chat.getState().collectAsState()
    // Set up before the early returns below, so events keep being handled even while the button
    // isn't drawn. Because it is keyed on chat, it restarts when the view model changes.
    LaunchedEffect(chat) {
        for (event in chat.chat().events) {
            when (event) {
                is ShareLinkCreated -> ShareLauncher(context).share(ShareUrl(event.url))
                ShareLinkFailed -> Toast.makeText(context, R.string.share_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
    // Both ids must be known; while either is null, nothing is drawn.
    val conversationId = state.conversationId ?: return
    val responseId = state.lastResponseId ?: return
    // Launched on the chat's scope rather than the composition's, so the request isn't cancelled
    // when this button leaves the screen.
    IconButton({ chat.scope.launch { ShareLinkEmitter(chat.chat(), conversationId, responseId).run() } }) {
        Icon(Icons.Filled.Share, stringResource(R.string.share))
    }
}
