package app.storage

import android.content.Context
import java.io.File

/** Where the user's HTTP responses are cached. */
class StorageComponent(context: Context) {
    val httpCacheDirectory = File(context.cacheDir, "http")
}
