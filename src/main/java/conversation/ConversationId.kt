/*
 * Wraps a conversation id string as an inline value class.
 */
package conversation

@JvmInline
value class ConversationId(val value: String)
