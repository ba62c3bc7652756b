package sharing

import settings.SettingsBuilder

/** Hands the sharing [builder] to the sharing screens. */
class SharedListHolder(val builder: SettingsBuilder)
