/*
 * Kotlin's default lazy is synchronised, so concurrent first reads build device info only once.
 */
package app.device

import app.device.info.DeviceInfo

/** What the User-Agent is made from; [deviceInfo] is read from Build once. */
class AppEnvironment(val settings: Any?) {
    val deviceInfo: DeviceInfo by lazy { AppInfoSupplier(this, 0).invoke() as DeviceInfo }
}
