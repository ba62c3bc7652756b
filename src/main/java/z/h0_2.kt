package z

/** The conversation component. */
typealias h0_2 = app.chat.ChatViewModel
