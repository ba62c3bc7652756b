package conversation

import app.chat.ChatViewModel
import javax.inject.Provider

/** Builds the chat view model from the user's chat services. */
class ChatControllerFactory(
    private val conversations: Provider<*>,
    private val fileUploads: Provider<*>,
    private val inputController: Provider<*>,
    private val config: Provider<*>,
    private val exceptionMessages: Provider<*>,
    private val attachmentMessages: Provider<*>,
    private val analytics: Provider<*>,
    private val preferences: Provider<*>,
    private val features: Provider<*>,
    private val models: Provider<*>,
    private val activeConversation: Provider<*>,
    private val mainContext: Provider<*>,
) : dagger.internal.Provider<ChatViewModel> {
    override fun get() = ChatViewModel(
        listOf(
            conversations, fileUploads, inputController, config, exceptionMessages, attachmentMessages,
            analytics, preferences, features, models, activeConversation, mainContext,
        ).map { it.get() },
    )
}
