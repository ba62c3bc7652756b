package ui

import settings.ScreenSettings

/** Expanded width class: 840dp and wider. */
fun isExpanded(screenSettings: ScreenSettings): Boolean = screenSettings.widthDp >= 840
