package app.chat

/** The conversation event that attaches [attachments] to the message being written. */
class OnAttachmentsAdded(val attachments: List<U.ImageAttachment>)
