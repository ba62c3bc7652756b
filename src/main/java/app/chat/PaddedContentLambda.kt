package app.chat

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.builder.ContentBuilder
import app.content.ContentSlot
import app.layout.mergePadding
import app.ui.ChatContent

/** Content that merges the outer padding with the local one before drawing the chat. */
internal fun paddedContentLambda(
    paddingHost: PaddingValues,
    contentSlot: ContentSlot,
    contentBuilder: ContentBuilder,
    ownerState: ChatController,
): @Composable (PaddingValues) -> Unit = { localPaddingValues ->
    val rememberedContentPadding = mergePadding(paddingHost, localPaddingValues)
    ChatContent(contentSlot, contentBuilder, rememberedContentPadding, ownerState, null)
}
