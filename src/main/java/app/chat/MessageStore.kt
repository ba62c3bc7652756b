package app.chat

/** The chat's message store; a new one for each caller. Its members come with the chat job. */
class MessageStore
