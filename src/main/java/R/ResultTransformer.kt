/*
 * A function object whose kind chooses its behaviour. Kind 0 maps a stack list to a new list, and
 * any other kind launches a ConversationTask for a ConversationId in the model's scope and returns
 * Unit.
 */
package R

import conversation.ConversationId
import conversations.ConversationTask
import conversations.ConversationsModel
import kotlinx.coroutines.launch

class ResultTransformer(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? =
        when (kind) {
            0 -> {
                // Replaces the last entry of the stack with the target.
                val list = argument as List<Any?>
                // For [A, B] this gives [A, target], and an empty list gives [target].
                list.dropLast(1) + target
            }
            else -> {
                val conversationId = (argument as ConversationId).value
                val model = target as ConversationsModel
                model.scope.launch(block = ConversationTask(model, conversationId, null))
                Unit
            }
        }
}
