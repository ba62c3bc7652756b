/*
 * Captures the context's Resources once, when the component is built.
 */
package app.device

import android.content.Context

/** The device's context resources. */
class DeviceComponent(context: Context) {
    val resources = context.resources
}
