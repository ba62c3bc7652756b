package theme

/** The app theme's mode: light (STANDARD) or dark (LIGHTS_OUT). */
enum class ThemeMode { STANDARD, LIGHTS_OUT }
