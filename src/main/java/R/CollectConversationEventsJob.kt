/*
 * Combines the activity state holder's two flows through a StateCombiner and drops repeats. Each
 * remaining value goes to a kind-0 ConversationEventCollector, which replaces the top of the
 * navigation stack.
 */
package R

import ai.x.grok.main.GrokActivity
import com.arkivanov.decompose.router.stack.StackNavigator
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectConversationEvents(activity: GrokActivity, navigation: StackNavigator<*>) {
    val stateHolder = activity.stateHolder
    combine(stateHolder.firstState, stateHolder.secondState, StateCombiner(3, null)).distinctUntilChanged()
        .collect(ConversationEventCollector(0, navigation))
}
