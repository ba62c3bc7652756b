package app.storage

import android.content.Context

/** The app's storage as the user's HTTP client is handed it; it holds only the context. */
class StorageComponent(val context: Context)
