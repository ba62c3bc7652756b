/*
 * Supplies the User-Agent by running a new AppInfoSupplier on each get and casting its result to
 * String.
 */
package agent

import app.device.AppEnvironment
import app.device.AppInfoSupplier

/** The User-Agent string, from the device details (AppInfoSupplier kind [kind]). */
class UserAgentFactory(private val kind: Int) : dagger.internal.Provider<String> {
    override fun get() = AppInfoSupplier(AppEnvironment(null), kind).invoke() as String
}
