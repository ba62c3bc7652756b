package app.voice

/** Opens and closes voice mode from the chat screen; its members come with the voice job. */
class VoiceNavigator
