package conversation

import app.chat.ChatViewModel
import javax.inject.Provider

/** Builds the chat view model from the user's chat services. */
class ChatControllerFactory(vararg inputs: Provider<*>) : dagger.internal.Provider<ChatViewModel> {
    private val inputs = inputs.toList()

    override fun get() = ChatViewModel(inputs.map { it.get() })
}
