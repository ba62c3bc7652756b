package R

import app.survey.UserSatisfactionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ConversationEventCollectorTest {
    @Test
    fun eventsScoreUpDownOrNothing() = runBlocking {
        val tracker = UserSatisfactionManager(CoroutineScope(Dispatchers.Unconfined))
        val collector = ConversationEventCollector(1, tracker)
        val scores = listOf("chat_message_complete", "chat_message_error", "voice_mode_error", "chat_opened", null)
            .map { collector.emit(it); tracker.readScore() }
        assertEquals(listOf(1, -2, -4, -4, -4), scores)
    }
}
