/*
 * Sends chat messages to the backend and shares conversations. Each gRPC request is built from the
 * caller's arguments, the model name resolved from the model selector store, and two values read
 * from the config. addResponse and createConversationAndRespond both cast the gRPC service to
 * BaseStaticClient and resolve the model through getModelName, which also rewrites the selector's
 * stored selection. They then hand the request and a response handler to
 * BackendCalls.executeRequest and return its Flow of outcomes. shareConversation looks first for a
 * link stored by ShareLinkService and calls the backend only when none is found.
 */
package app.grok.conversation

import app.auth.AuthInitialisationUseCase
import app.bootstrap.BackendCalls
import app.core.GrokAnalytics
import app.core.GrokConfig
import app.eventbus.EventBus
import app.events.ConversationSelected
import app.events.SelectionValue
import app.grpc.BaseStaticClient
import app.grpc.GrokGrpcService
import app.history.HistoryEvents
import app.preferences.UserPreferences
import app.result.Outcome
import app.result.Success
import app.resultops.OutcomeOps
import app.selector.ModelSelectorState
import app.selector.ModelSelectorStore
import app.selector.ModelSelectorStoreImpl
import grok_api.AddResponseRequest
import grok_api.CreateConversationAndRespondRequest
import grok_api.ShareConversationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logging

class ConversationRepository(
    val scope: CoroutineScope,
    val grpcService: GrokGrpcService,
    val modelRepo: ModelSelectorStore,
    val config: GrokConfig,
    val analytics: GrokAnalytics,
    val shareService: ShareLinkService,
    val authInitialiser: AuthInitialisationUseCase,
    val historyEvents: HistoryEvents,
    val preferences: UserPreferences,
) {
    /**
     * addResponse posts a ConversationSelected event here on every call, before its request is
     * built.
     */
    val sharedEvents = EventBus(15)

    init {
        // sharedEvents is declared above this block, so it is already initialised when the
        // launched block receives this; the block runs in scope, and what it does is up to
        // ConversationRepositoryInit.
        scope.launch(block = ConversationRepositoryInit(this, null))
    }

    suspend fun addResponse(
        conversationId: String,
        message: String?,
        modelVersion: String?,
        items: ArrayList<Any?>,
        useDefaultMode: Boolean,
        enableFun: Boolean,
        parentId: String?,
        metadata: Map<String, Any?>,
    ): Flow<Outcome> {
        sharedEvents.post(ConversationSelected(conversationId))
        // The cast throws ClassCastException if the injected service is not a BaseStaticClient,
        // and both request methods and shareConversation rely on it.
        val client = (grpcService as BaseStaticClient).client()
        // enableFun drives two fields: true gives mode "default" and is_reasoning true, while
        // false gives an empty mode and is_reasoning false; useDefaultMode goes only to
        // is_deep_search.
        val mode = if (enableFun) "default" else ""
        // The parent id goes to its own field; the model name always comes from getModelName.
        val modelName = getModelName()
        // The config is fetched once for each value
        val personality = config.fetch().stringValue()
        // Only String entries of items become file_attachments, so items ["f1", 3, null] sends
        // ["f1"]; image generation and returned image bytes are always requested.
        val imageCount = config.fetch().intValue()
        // Each value is passed by the name of its request field.
        return BackendCalls.executeRequest(
            client, authInitialiser, scope, analytics, "add_response",
            AddResponseRequest(
                conversation_id = conversationId, message = message, model_name = modelName, parent_response_id = parentId,
                enable_image_generation = true, file_attachments = items.filterIsInstance<String>(), return_image_bytes = true,
                image_generation_count = imageCount, client_personality = personality, mode = mode, is_deep_search = useDefaultMode,
                metadata = metadata, is_reasoning = enableFun,
            ), AddResponseHandler()
        )
    }

    /**
     * Starts a conversation with its first message; unlike addResponse it posts nothing on
     * sharedEvents and sends no conversation id or metadata, but builds the other fields the same
     * way, including the String-only filter on items.
     */
    suspend fun createConversationAndRespond(
        message: String,
        items: ArrayList<Any?>,
        useDefaultMode: Boolean,
        enableFun: Boolean,
        parentId: String?,
    ): Flow<Outcome> {
        val client = (grpcService as BaseStaticClient).client()
        val mode = if (enableFun) "default" else ""
        // As in addResponse, this rewrites the stored selection before the request goes out.
        val modelName = getModelName()
        val personality = config.fetch().stringValue()
        val imageCount = config.fetch().intValue()
        // The Flow from executeRequest is returned to the caller unchanged.
        return BackendCalls.executeRequest(
            client, authInitialiser, scope, analytics, "create_conversation_and_respond",
            CreateConversationAndRespondRequest(
                model_name = modelName, message = message, file_attachments = items.filterIsInstance<String>(),
                enable_image_generation = true, return_image_bytes = true, image_generation_count = imageCount,
                client_personality = personality, mode = mode, is_deep_search = useDefaultMode,
                is_reasoning = enableFun,
            ), CreateConversationAndRespondHandler()
        )
    }

    /**
     * Resolves the model name from the selector store's current state and, as a side effect,
     * writes the resolved model id back into the store's selection.
     */
    fun getModelName(): String {
        // Throws ClassCastException when modelRepo is any other ModelSelectorStore implementation.
        val impl = modelRepo as ModelSelectorStoreImpl
        val value = impl.state.value
        // A state that is not a Success, or a Success whose value is null, falls back to
        // ModelSelectorStoreImpl.DEFAULT; a non-null value of another type makes the cast below
        // throw.
        val modelSelectorStateHolder: Success? =
            if (value is Success) value else null
        val modelSelectorState: ModelSelectorState? = modelSelectorStateHolder?.value as ModelSelectorState?
        val state = modelSelectorState?.selectorState ?: ModelSelectorStoreImpl.DEFAULT
        // Keep the stored selection in line with the resolved model option
        impl.selection.mutableState.update {
            val modelId = state.selectedModelId
            // When the resolved state has no selectedModelId, the selection is set to null,
            // clearing any earlier choice instead of keeping it.
            if (modelId != null) SelectionValue(modelId) else null
        }
        // If selectedModelName is null, "grok-3" is both logged and returned.
        val modelName = state.selectedModelName ?: "grok-3"
        // Only writers whose priority compares at or below LogLevel.Debug get the message; with
        // none, nothing is logged and the name is still returned.
        val debugLoggers = Logging.writers.values.filter { logger ->
            logger.getPriority().compareTo(LogLevel.Debug) <= 0
        }
        val message = "GrokConversationRepoImpl.getModelName: " + modelName
        for (l in debugLoggers) {
            l.logDebug(null, message)
        }
        return modelName
    }

    /**
     * Returns Any?: either a Success wrapping the stored link or whatever OutcomeOps.andThen
     * yields for the backend call.
     */
    suspend fun shareConversation(
        conversationId: String,
        title: String,
    ): Any? {
        // Despite its name, createShareLink only reads a link stored under this conversation id
        // and title.
        val shareLink = shareService.createShareLink(conversationId, title) as String?
        if (shareLink != null) {
            // A stored link short-circuits the method: no gRPC client is obtained and no backend
            // request is sent.
            return Success(ShareConversationResponse(shareLink))
        }
        val client = (grpcService as BaseStaticClient).client()
        val shareRequest = ShareRequest(conversationId, title, null)
        val outcome = BackendCalls.executeCall(client, authInitialiser, analytics, "share_conversation", shareRequest)
        // The backend outcome is chained through andThen with a handler that receives this
        // repository, the same id and title, and null.
        return OutcomeOps.andThen(outcome, ShareConversationResultHandler(this, conversationId, title, null))
    }
}
