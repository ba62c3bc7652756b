package app.chat

import ai.x.grok.GrokApplication

/** A step of the chat's voice entry, handled by [ChatIntentHandler]. */
interface ChatIntent

/** Holds [target] until the voice availability is known. */
class ChatSelectionAction(val target: PendingChatTarget) : ChatIntent

/** Voice mode is unavailable: its dialog shows. */
object ConfigKeyAction : ChatIntent

/** Clears the pending voice entry and the unavailable dialog. */
object ConfigResetAction : ChatIntent

/** The chat screen's "Voice mode" request. */
class HomeRequest(val app: GrokApplication) : PendingChatTarget
