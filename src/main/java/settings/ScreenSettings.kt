package settings

/** The window's size, as the root stack reads it. */
data class ScreenSettings(val widthDp: Int)
