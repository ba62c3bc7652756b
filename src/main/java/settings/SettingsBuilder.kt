package settings

import dispatch.DispatcherProvider
import javax.inject.Provider

/** Five user services and the main context for a settings or sharing screen's state; nothing reads them. */
class SettingsBuilder(
    val first: Provider<*>,
    val second: Provider<*>,
    val third: Provider<*>,
    val fourth: Provider<*>,
    val fifth: Provider<*>,
    val mainContext: DispatcherProvider,
)

/** Hands the settings [builder] to the settings screens. */
class SettingsHolder(val builder: SettingsBuilder)
