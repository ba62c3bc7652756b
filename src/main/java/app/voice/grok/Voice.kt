package app.voice.grok

/** A voice the voice mode can speak with; [isDefault] marks the selected one. */
data class Voice(
    val id: String,
    val name: String,
    val description: String,
    val isDefault: Boolean,
    val disablePersonalities: Boolean,
)
