package thread

import chat.ConversationTurn

/** The conversation's thread as the chat screen lays it out: its turns, oldest first. */
class ThreadContent(val turns: List<ConversationTurn>)
