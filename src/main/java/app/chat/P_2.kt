package app.chat

/** The conversation event that attaches [attachments] to the message being written. */
class P_2(val attachments: List<U.s_2>)
