package z

/** What a chat-tab action targets. */
typealias c0_2 = app.chat.PendingChatTarget
