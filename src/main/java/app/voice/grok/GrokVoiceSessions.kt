/*
 * Builds the session-configuration JSON for a voice session and turns a list of voice configs into
 * selectable voices. getSessionConfiguration picks the default audio format and voice, matches
 * them to a voice config and an instruction set, joins the prompt, an optional name line and the
 * instruction text into a SessionUpdate, and encodes it as JSON. If either match is missing or
 * encoding fails, it returns the config's defaultJson instead. Every update built here reuses the
 * one shared turnDetection instance. Logging goes through private helpers that filter writers by
 * priority.
 */
package app.voice.grok

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.LogLevel
import logging.Logging
import app.survey.VoiceConfig
import voiceconfig.GrokVoiceConfig
import voiceconfig.VoiceIds

object GrokVoiceSessions {

    /**
     * One TurnDetection instance is shared by every SessionUpdate this object builds.
     */
    val turnDetection = TurnDetection()

    fun getSessionConfiguration(grokVoiceConfig: GrokVoiceConfig, userName: String?) : String {
        logDebug { "GrokVoice - getSessionConfiguration grokVoiceConfig: $grokVoiceConfig;\n" + " userName: $userName;\n" }

        // Prefers the entry flagged default and otherwise takes the first one; the result is null
        // only when the list is empty. The voice on the next lines is picked the same way.
        val audioFormat = grokVoiceConfig.audioFormats.firstOrNull { it.isDefault }
            ?: grokVoiceConfig.audioFormats.firstOrNull()
        val voice =
            grokVoiceConfig.voices.firstOrNull { it.isDefault } ?: grokVoiceConfig.voices.firstOrNull()
        val sessionConfig = grokVoiceConfig.sessionConfig
        val voiceConfig =
            sessionConfig.voiceConfigs.firstOrNull { it.id == voice?.id }
                ?: sessionConfig.voiceConfigs.firstOrNull()
        // The instruction set is matched by the audio format's id, not the voice's id, and falls
        // back to the first set.
        val instructionSet =
            sessionConfig.instructionSets.firstOrNull { it.id == audioFormat?.id }
                ?: sessionConfig.instructionSets.firstOrNull()
        // This value is returned unchanged when there is no voice config or instruction set, or
        // when serialization throws.
        var result = sessionConfig.defaultJson
        if (voiceConfig != null && instructionSet != null) {
            val personalization =
                userName?.let {
                    "You are speaking with $userName. Do not repeat the name unless necessary."
                } ?: ""
            // The three parts are joined with no separator. A null userName adds an empty string,
            // so only the prompt and the instruction text remain.
            val instructions = voiceConfig.prompt + personalization + instructionSet.text
            val sessionUpdate = SessionUpdate(
                voiceConfig.id,
                instructionSet.enableSearch,
                turnDetection,
                instructions
            )
            try {
                result = Json.encodeToString(
                    SessionUpdate.serializer(),
                    sessionUpdate
                )
            } catch (e: SerializationException) {
                logError(e) { "Failed to serialize sessions update $sessionUpdate" }
            }
        }
        return result
    }

    fun selectVoices(currentVoiceId: String?, voices: List<VoiceConfig>): List<Voice> {
        // Keeps only voices whose id is in VoiceIds.ids, in their input order.
        val knownVoices = voices.filter { VoiceIds.ids.contains(it.id) }
        val voiceList =
            knownVoices.map { Voice(it.id, it.name, it.description, false, it.disablePersonalities) }
        // For ids [a, b]: currentVoiceId "b" marks b as default, while null or an unknown id falls
        // through and marks a. An empty list stays empty.
        val selected = voiceList.map { it.copy(isDefault = it.id == currentVoiceId) }
        if(selected.any { it.isDefault }) return selected
        return selected.mapIndexed { index, voice -> if (index == 0) voice.copy(isDefault = true) else voice }
    }

    // Sends the message to every registered log writer that accepts debug output.
    private inline fun logDebug(message: () -> String) {
        val writers = Logging.writers.values.filter { it.getPriority() <= LogLevel.Debug }
        val text = message()
        for (writer in writers) {
            writer.logDebug(null, text)
        }
    }

    // Sends the message and the failure to every registered log writer that accepts error output.
    private inline fun logError(throwable: Throwable, message: () -> String) {
        val writers = Logging.writers.values.filter { it.getPriority() <= LogLevel.Error }
        val text = message()
        for (writer in writers) {
            writer.logError(null, text, throwable)
        }
    }
}
