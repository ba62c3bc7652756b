/*
 * Share payload carrying an image URI string that ShareLauncher parses and streams.
 */
package app.share

data class ShareImage(val uri: String) : ShareContent
