/*
 * Opens a URL with an ACTION_VIEW intent. NEW_TASK lets a context that is not an Activity start
 * it.
 */
package browser

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link in the browser (or the app that handles it). */
class UrlOpener(private val context: Context) {
    fun open(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
