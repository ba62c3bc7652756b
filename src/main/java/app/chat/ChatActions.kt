package app.chat

/** Something the user asked of the chat screen, dispatched to the conversation component. */
interface PendingChatTarget

/** Where a sent message comes from. */
enum class MessageSource {
    /** The text typed in the chat's input field. */
    INPUT,
}

/** A one-off event of the chat screen for the screen to act on; [ActionNone] when there is none. */
abstract class ChatAction
