/*
 * Sends a user request within a conversation. It first shows the pending response through the
 * controller, then waits for the attached files to upload, then streams the server's answer into
 * the controller. A non-blank conversation id together with at least one existing item chooses
 * between adding a response and creating a new conversation. Each path pushes the same response
 * through onStart as the stream's first element. Errors go to StreamErrorHandler and chunks go to
 * ChunkCollector. If fewer file metadata ids come back than files were requested, no request is
 * sent; instead the items are updated with the upload error and the state returns to idle.
 */
package app.research

import app.result.Success
import grok_api.AddResponseResponse
import grok_api.CreateConversationAndRespondResponseChunk
import items.ItemUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import status.ResponseStatus

class RespondToConversationFlow(
    private val owner: ConversationController,
    private val response: AddResponseResponse,
    private val fileIds: Set<String>,
    private val requestId: String,
    private val mode: String,
    private val fallbackId: String?,
    private val extras: Map<String, Any>,
) {
    /**
     * Controller state is read again at each use rather than captured once, so the request branch
     * chosen later can differ from the local chunk branch if state changes while uploads are
     * awaited.
     */
    suspend fun run(scope: CoroutineScope) {
        val conversationId = (owner.state.value).conversationId
        // An existing conversation with items gets a new response; otherwise a new conversation starts.
        val hasLeaves = conversationId != null &&
            !conversationId.isBlank() &&
            !(owner.state.value).items.isEmpty()

        if (hasLeaves) {
            owner.handleChunk(Success(response))
        } else {
            owner.handleChunk(Success(CreateConversationAndRespondResponseChunk(response)))
        }

        // Suspends until the requested uploads finish; each result may carry metadata, an error,
        // or neither.
        val uploaded = owner.fileUploads.awaitUploads(fileIds)
        val fileMetadataIds = ArrayList<Any?>()
        for (file in uploaded) {
            val fileId = file.metadata?.file_metadata_id
            if (fileId != null) {
                fileMetadataIds.add(fileId)
            }
        }

        // Sends only if every requested file produced a metadata id: with 3 files requested and
        // one upload lacking metadata, 2 != 3, so the error branch runs; with no files, 0 == 0 and
        // the request is sent.
        if (fileMetadataIds.size == fileIds.size) {
            // The parent is fallbackId when given, otherwise the state's last response id,
            // otherwise an empty string.
            val stream = if (conversationId != null &&
                !conversationId.isBlank() &&
                !(owner.state.value).items.isEmpty()
            ) {
                (
                    owner.repository.addResponse(
                        conversationId = conversationId,
                        parentId = fallbackId ?: ((owner.state.value).lastResponseId ?: ""),
                        message = owner.buildMessage(requestId, fileIds),
                        items = fileMetadataIds,
                        useDefaultMode = (owner.state.value).isDeepSearch,
                        enableFun = (owner.state.value).isReasoning,
                        modelVersion = mode,
                        metadata = extras,
                    )
                ).onStart(ResponseChunkEmitter(response))
            } else {
                (
                    owner.repository.createConversationAndRespond(
                        owner.buildMessage(requestId, fileIds),
                        fileMetadataIds,
                        (owner.state.value).isDeepSearch,
                        (owner.state.value).isReasoning,
                        mode,
                    )
                ).onStart(ConversationChunkEmitter(response))
            }
            // StreamErrorHandler handles stream errors instead of letting them propagate out of
            // run, and ChunkCollector receives every chunk, starting with the onStart one, in the
            // given scope.
            stream.catch(StreamErrorHandler(owner, null, 1)).collect(ChunkCollector(scope, owner, 1))
        } else {
            // Not every file was uploaded: report the first upload error.
            val error = uploaded
                .firstOrNull { it.error != null }
                ?.error
            // The error is null when no upload reported one, so the mapper must accept null for
            // both the message and the new-conversation decision.
            val failureMessage = owner.errorMapper.get().message(error)
            val shouldStartNewConversation = owner.errorMapper.get().shouldStartNewConversation(error)
            val items = ConversationController.mapItems(
                (owner.state.value).items,
                ItemUpdate(owner, error, shouldStartNewConversation, failureMessage, 4),
            )

            // Clears the sending and streaming flags and resets status to IDLE, so the
            // conversation is no longer marked as in progress.
            owner.state.update { state ->
                state.copy(
                    items = items,
                    isSending = false,
                    status = ResponseStatus.IDLE,
                    isStreaming = false,
                )
            }
        }
    }
}
