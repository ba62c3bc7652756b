/*
 * Share payload carrying a URL that ShareLauncher sends as plain text.
 */
package app.share

data class ShareUrl(val url: String) : ShareContent
