/*
 * Turns a share payload into a system chooser intent and starts it: URLs go out as plain text,
 * images as a readable stream URI.
 */
package app.share

import ai.x.grok.R
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri

class ShareLauncher(
    val context: Context
) {

    fun share(content: ShareContent) {
        // Only ShareUrl and ShareImage are handled; any other ShareContent throws
        // NoWhenBranchMatchedException before anything starts.
        val intent = when (content) {

            is ShareUrl -> buildShareIntent(
                text = content.url,
                title = context.getString(R.string.share_chooser_title)
            )

            is ShareImage -> {
                val uri = Uri.parse(content.uri)
                // The URI goes both into EXTRA_STREAM and into ClipData, because read-permission
                // grant flags apply to URIs in the intent's data or clip data.
                buildShareIntent(
                    type = "image/*",
                    uri = uri,
                    clipData = ClipData.newRawUri(null, uri),
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
        context.startActivity(intent)
    }

    fun buildShareIntent(
        type: String = "text/plain",
        text: String? = null,
        uri: Uri? = null,
        clipData: ClipData? = null,
        flags: Int = 0,
        title: String = context.getString(R.string.share_chooser_title)
    ): Intent {
        // Null optional arguments leave their extra or clip data unset; type defaults to
        // text/plain.
        return Intent(Intent.ACTION_SEND)
            .setType(type)
            .apply {
                text?.let { putExtra(Intent.EXTRA_TEXT, it) }
                uri?.let { putExtra(Intent.EXTRA_STREAM, it) }
                clipData?.let { setClipData(it) }
            }
            .run {
                // Flags go on the inner send intent, which the chooser wraps.
                // The chooser starts from the application's context, outside any task.
                Intent.createChooser(addFlags(flags), title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }

}
