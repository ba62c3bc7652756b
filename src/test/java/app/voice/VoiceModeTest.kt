/*
 * Checks voice mode as started from the chat screen against StandIn.server. It covers the
 * permission prompts, the session JSON that reaches a voice room when a voice is picked, how a
 * failed start, a signed-out user and missing voice config are shown, and how strictly
 * SessionUpdate serialises. onChat grants permissions through the Robolectric shadow and waits for
 * the chat entry. It can also sign an account in on an IO coroutine and wait for that to finish
 * before handing over the activity. Tests that change failing or config put them back in a finally
 * block, so later tests see the server as it was.
 */
package app.voice

import ai.x.grok.AppLauncher
import ai.x.grok.ComposeViewTree.answerPermission
import ai.x.grok.ComposeViewTree.idleUntil
import ai.x.grok.ComposeViewTree.tap
import ai.x.grok.ComposeViewTree.texts
import ai.x.grok.GrokApplication
import ai.x.grok.StandIn
import ai.x.grok.main.GrokActivity
import android.Manifest
import android.app.Activity
import app.core.GrokConfig
import app.voice.grok.SessionUpdate
import app.voice.grok.TurnDetection
import config.ChildStackEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class VoiceModeTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            // Touches the server once before any test in the class, so any setup done on first
            // access happens before the first activity starts.
            StandIn.server
        }
    }

    /**
     * A getter, so each use reads StandIn.server again rather than holding one captured reference.
     */
    private val server get() = StandIn.server

    /** Runs [block] on the chat screen, signed in when [signedIn], with [granted] permissions. */
    private fun onChat(signedIn: Boolean, vararg granted: String, block: (Activity) -> Unit) = AppLauncher.run { activity ->
        shadowOf(activity.application).grantPermissions(*granted)
        idleUntil { (activity as GrokActivity).root.stackComponent.stackStore.value.active.configuration is ChildStackEntry }
        if (signedIn) {
            // The account must exist on the server before sign-in. Its given name is what the
            // session instructions later name.
            server.accounts["vera@example.test"] = StandInServer.Account("vera@example.test", "pw", givenName = "Vera")
            // Sign-in is a suspend call run off the main thread. Idling until the job completes
            // means the block always starts signed in.
            val signIn = GlobalScope.launch(Dispatchers.IO) { (activity.application as GrokApplication).authService.signIn("vera@example.test", "pw") }
            idleUntil { signIn.isCompleted }
        }
        block(activity)
    }

    private fun showing(activity: Activity, text: String): Boolean {
        // Exact match against each text, unlike the substring checks used elsewhere.
        idleUntil { text in texts(activity) }
        return text in texts(activity)
    }

    @Test
    fun signedInWithPermissionsTheSessionJsonOfTheChosenVoiceReachesTheRoom() {
        onChat(true) { activity ->
            tap(activity, "Voice mode")
            // No permissions were granted, so two prompts come up in turn and both are accepted.
            answerPermission(activity, true)
            answerPermission(activity, true)
            assertTrue(texts(activity).toString(), showing(activity, "Assistant is speaking"))
            assertTrue("Connected" in texts(activity))
            tap(activity, "Eve")
            // Waits for some room to hold two session messages: the one sent on connecting and the
            // one sent after choosing Eve.
            idleUntil { server.voiceRooms.values.any { it.sessions.size == 2 } }
            val room = server.voiceRooms.values.single { it.sessions.isNotEmpty() }
            // The room keeps the voice it was opened with, even after the second session switches
            // to eve.
            assertEquals("Ara", room.voiceId)
            val sessions = room.sessions.map { Json.parseToJsonElement(it).jsonObject }
            // The chosen voice is sent in lowercase, while the first session carries Ara as
            // written.
            assertEquals(listOf("Ara", "eve"), sessions.map { it["voice"]!!.jsonPrimitive.content })
            val chosen = sessions[1]
            assertEquals("true", chosen["enable_search"]!!.jsonPrimitive.content)
            assertEquals("server_vad", chosen["turn_detection"]!!.jsonObject["type"]!!.jsonPrimitive.content)
            // The instructions join the voice's own text, a sentence naming the signed-in user's
            // given name with a rule about repeating it, and a sentence asking for short answers.
            assertEquals(
                "Speak calmly. You are speaking with Vera. Do not repeat the name unless necessary. Keep answers short.",
                chosen["instructions"]!!.jsonPrimitive.content,
            )
            tap(activity, "End voice mode")
            assertTrue(showing(activity, "Voice mode"))
        }
    }

    @Test
    fun aSessionThatFailsToStartShowsItAndLogsTheVoiceError() {
        server.failing += "StartVoiceSession"
        try {
            // Both permissions are granted up front, so no prompt comes between the tap and the
            // failure.
            onChat(true, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS) { activity ->
                tap(activity, "Voice mode")
                assertTrue(showing(activity, "Voice mode could not connect"))
                assertTrue("Disconnected" in texts(activity))
                // The logged event is looked up in the analytics held by the app graph's config
                // object.
                val analytics = ((activity.application as GrokApplication).appGraph().grokConfig.get() as GrokConfig).analytics
                assertTrue(analytics.events().any { it.event == "voice_mode_error" })
            }
        } finally {
            server.failing -= "StartVoiceSession"
        }
    }

    @Test
    fun withoutTheMicrophoneTheRationaleShowsAndDecliningRefuses() {
        onChat(true) { activity ->
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
            // The room count before the tap. An equal count after declining shows that no session
            // was opened.
            val rooms = server.voiceRooms.size
            tap(activity, "Voice mode")
            assertTrue(texts(activity).toString(), showing(activity, "Voice mode needs the microphone to hear you."))
            tap(activity, "Not now")
            assertEquals(
                "Voice mode needs the microphone and notification permissions",
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
            )
            assertFalse("Voice mode needs the microphone to hear you." in texts(activity))
            assertEquals(rooms, server.voiceRooms.size)
        }
    }

    @Test
    fun signedOutOrWithoutVoicesVoiceModeStaysClosedWithItsNotice() {
        val config = server.config
        // Both launches share this config without voice_config: signed out, the sign-in notice
        // shows; signed in, the not-available notice shows.
        server.config = config.copy(voice_config = null)
        try {
            onChat(false, Manifest.permission.RECORD_AUDIO) { activity ->
                tap(activity, "Voice mode")
                assertTrue(showing(activity, "Sign in to use voice mode"))
            }
            onChat(true, Manifest.permission.RECORD_AUDIO) { activity ->
                tap(activity, "Voice mode")
                assertTrue(showing(activity, "Voice mode is not available right now"))
            }
        } finally {
            server.config = config
        }
    }

    @Test
    fun sessionUpdateRoundTripsAndAnUnknownFieldIsRefused() {
        val update = SessionUpdate("eve", true, TurnDetection(), "Be brief.")
        val json = Json.encodeToString(SessionUpdate.serializer(), update)
        assertEquals(update, Json.decodeFromString(SessionUpdate.serializer(), json))
        // Drops the closing brace and appends a field that SessionUpdate does not declare, giving
        // the same object plus "speed":2.
        val extra = json.dropLast(1) + ",\"speed\":2}"
        // The default Json rejects the unknown key. A Json with ignoreUnknownKeys decodes the same
        // value as the plain encoding.
        assertThrows(SerializationException::class.java) { Json.decodeFromString(SessionUpdate.serializer(), extra) }
        assertEquals(update, Json { ignoreUnknownKeys = true }.decodeFromString(SessionUpdate.serializer(), extra))
    }
}
