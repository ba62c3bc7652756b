package app.platform

import android.content.Context

/** The platform services that the chat's attachment messages use. */
class PlatformComponent(val context: Context)
