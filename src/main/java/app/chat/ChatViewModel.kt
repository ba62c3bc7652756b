package app.chat

/** The chat screen's view model; its members come with the chat job. */
class ChatViewModel(val inputs: List<Any?>)
