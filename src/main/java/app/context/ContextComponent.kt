package app.context

import android.content.Context

/** The application context as the app graph hands it on. */
class ContextComponent(val context: Context)
