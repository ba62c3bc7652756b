package app.voice

typealias Voice = app.voice.grok.Voice

typealias VoiceOption = voices.VoiceOption
