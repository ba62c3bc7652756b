package app.survey

/** A voice as the remote config lists it. */
data class VoiceConfig(
    val id: String,
    val name: String,
    val description: String,
    val disablePersonalities: Boolean,
)
