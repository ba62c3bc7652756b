package app.system

import android.content.Context

/** The platform's system services, looked up through the app's context. */
class SystemComponent(val context: Context)
