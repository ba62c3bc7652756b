package settings

import dispatch.DispatcherProvider
import javax.inject.Provider

/** Builds a settings or sharing screen's state from five user services; the screens that call it come with their jobs. */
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
