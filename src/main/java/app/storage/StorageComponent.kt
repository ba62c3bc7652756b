package app.storage

import android.content.Context

/** The app's storage as the user's HTTP client is handed it; its members come with the uploads job. */
class StorageComponent(val context: Context)
