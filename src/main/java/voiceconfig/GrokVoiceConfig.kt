/*
 * Plain data types holding the voice config as the repository builds it from the remote config.
 */
package voiceconfig

import app.voice.grok.Voice

/** The remote voice config: audio formats, the voices offered, and the session config. */
data class GrokVoiceConfig(
    val audioFormats: List<AudioFormat>,
    val voices: List<Voice>,
    val sessionConfig: SessionConfig,
)

/**
 * As the repository builds them, only the first format listed is default.
 */
data class AudioFormat(val id: String, val isDefault: Boolean)

/** A prompt per voice id, instruction sets per audio format id, and the JSON sent when neither matches. */
data class SessionConfig(
    val voiceConfigs: List<VoicePrompt>,
    val instructionSets: List<InstructionSet>,
    val defaultJson: String,
)

data class VoicePrompt(val id: String, val prompt: String)

data class InstructionSet(val id: String, val text: String, val enableSearch: Boolean)

/** The voice ids the app has labels for (their labels: R.string.search_*). */
object VoiceIds {
    /**
     * Matched as exact, case-sensitive strings.
     */
    val ids = setOf("Ara", "eve", "xai_sal")
}
