/*
 * Renders the chat component's navigation stack. Each stack entry gets a Scaffold with an optional
 * top bar of model selector, share and new-chat actions, a bottom bar of mode chips over the input
 * row, and content built for that entry's route. Every piece reads and writes through the same
 * ChatViewModel, so input text, modes and sends all go to one state holder.
 */
package ui

import ai.x.grok.R
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import animation.ContentTransition
import app.builder.ContentBuilder
import app.chat.AbstractChatController
import app.chat.ChatViewModel
import app.chat.MessageSource
import app.chat.OnSendMessage
import app.chat.Route
import app.chat.paddedContentLambda
import app.content.ContentSlot
import app.state.delay.ChatAttachments
import app.selector.ModelSelector
import com.arkivanov.decompose.extensions.compose.stack.Children

/**
 * The conversation component's screen: its Chat/Home routes with [transition], each the chat
 * screen (with its top bar when [showsTopBar]) inside [contentPadding].
 */
@Composable
fun ComponentContent(
    scope: SharedTransitionScope,
    component: AbstractChatController,
    transition: ContentTransition,
    contentPadding: PaddingValues,
    showsTopBar: Boolean,
    modifier: Modifier,
) {
    // The component must be a ChatViewModel; any other AbstractChatController fails this cast with
    // ClassCastException.
    val chat = component as ChatViewModel
    // Decompose's Children draws the stack's active child and animates between children with the
    // transition built for this chat; each child's configuration is the route its screen shows.
    Children(chat.routes, modifier, transition.animation(chat)) { child ->
        ChatScreen(chat, child.configuration, contentPadding, showsTopBar)
    }
}

/** The chat screen of [route]: the title and a new-chat button, the route's content, the input field and send button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChatScreen(chat: ChatViewModel, route: Route, contentPadding: PaddingValues, showsTopBar: Boolean) {
    Scaffold(
        topBar = {
            if (showsTopBar) {
                // The actions run model selector, share, then new chat, and new chat resets the
                // view model's state.
                TopAppBar(
                    title = { Text(stringResource(R.string.root_chat)) },
                    actions = {
                        ModelSelector(chat.modelSelectorLazy.get(), chat.modelSelectorComponent)
                        ShareAction(chat)
                        IconButton(chat::resetState) { Icon(Icons.Filled.Add, stringResource(R.string.chat_new)) }
                    },
                )
            }
        },
        bottomBar = {
            Column {
                // The mode chips stack above the input row inside the bottom bar.
                ChatModes(chat)
                ChatInput(chat)
            }
        },
        content = paddedContentLambda(contentPadding, ContentSlot(route), ContentBuilder(), chat),
    )
}

/** The message field and its send button. */
@Composable
private fun ChatInput(chat: ChatViewModel) {
    // The field is bound to the view model's input flow both ways: it shows the collected value
    // and writes every edit straight back into it.
    val text by chat.input.collectAsState()
    // imePadding lifts the row above the on-screen keyboard when it shows.
    Row(Modifier.fillMaxWidth().imePadding().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        ChatAttachments(chat)
        // Weight 1 gives the field all the width left between the attachment control and the send
        // button.
        OutlinedTextField(
            text,
            { chat.input.value = it },
            Modifier.weight(1f),
            placeholder = { Text(stringResource(R.string.chat_input)) },
        )
        // Send is enabled only when the text has a non-blank character, so empty or all-space
        // input ("   ") can't be sent. The action carries just the source, not the text.
        IconButton({ chat.dispatchAction(OnSendMessage(MessageSource.INPUT)) }, enabled = text.isNotBlank()) {
            Icon(Icons.AutoMirrored.Filled.Send, stringResource(R.string.chat_send))
        }
    }
}
