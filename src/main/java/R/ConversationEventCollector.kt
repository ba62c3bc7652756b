/*
 * A flow collector whose kind chooses one of two behaviours. Kind 0 takes each RootConfig and,
 * through ResultTransformer, replaces the last entry of the target StackNavigator's stack. Any
 * other kind reads each value as an event name, maps it to a satisfaction point change, and
 * launches a SatisfactionPointsUpdate in the UserSatisfactionManager's scope. Equality and hashing
 * depend only on the function delegate, so two collectors match when their bound references match.
 */
package R

import app.survey.UserSatisfactionManager
import com.arkivanov.decompose.router.stack.StackNavigator
import com.arkivanov.decompose.router.stack.replaceCurrent
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import satisfaction.SatisfactionPointsUpdate

// Flow collector standing in for a bound function reference; kind selects which one.
class ConversationEventCollector(
    val kind: Int,
    val target: Any?,
) : FlowCollector<Any?>, FunctionAdapter {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null value returns early, so the stack is left unchanged.
                val config = value as RootConfig? ?: return
                (target as StackNavigator<Any>).navigate(
                    ResultTransformer(0, config) as (List<Any>) -> List<Any>,
                    EmptyListPairHandler(),
                )
            }
            else -> {
                // Any other kind assumes the target is a UserSatisfactionManager, and the cast
                // throws if it is not.
                val event = value as String?
                val tracker = target as UserSatisfactionManager
                // Positive events add a point, failures take points away, anything else is ignored.
                val points = when (event) {
                    "voice_mode_user_spoke", "chat_message_complete", "chat_image_generated" -> 1
                    "chat_message_error" -> -3
                    "chat_regenerate_pressed", "voice_mode_error", "chat_regenerate_failed_message_pressed" -> -2
                    else -> 0
                }
                // Zero is skipped so that unrelated events launch no coroutine; for example,
                // "chat_message_error" launches an update of -3.
                if (points != 0) {
                    tracker.scope.launch(block = SatisfactionPointsUpdate(tracker, points, null))
                }
            }
        }
    }

    /**
     * Equality accepts any FlowCollector that is also a FunctionAdapter, so it matches other
     * adapters that wrap the same reference.
     */
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    /**
     * Kind 0 delegates to the navigator's replaceCurrent, and other kinds delegate to the
     * manager's addUserSatisfactionPoints.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> (target as StackNavigator<Any>)::replaceCurrent
        else -> AdaptedFunctionReference(
            2,
            target as UserSatisfactionManager,
            UserSatisfactionManager::class.java,
            "addUserSatisfactionPoints",
            "addUserSatisfactionPoints(Ljava/lang/String;)V",
            4,
        )
    }
}
