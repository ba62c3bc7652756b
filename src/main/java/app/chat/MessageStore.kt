package app.chat

/** The chat's message store; a new one for each caller. It holds nothing. */
class MessageStore
