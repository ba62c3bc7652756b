/*
 * Reads the given context's resources once, when the component is built.
 */
package app.resource

import android.content.Context

/** The app's resources as the voice client reads them. */
class ResourceComponent(context: Context) {
    val resources = context.resources
}
