package voices

/** A row of the voice picker: the voice's id, name, description and image. */
data class VoiceOption(val id: String, val name: String, val description: String, val image: Any?)
