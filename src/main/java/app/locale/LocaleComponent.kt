/*
 * Reads the locale list from the context's current resource configuration.
 */
package app.locale

import android.content.Context

/** The app's locales as its context's configuration gives them. */
class LocaleComponent(context: Context) {
    val locales = context.resources.configuration.locales
}
