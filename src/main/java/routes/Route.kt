package routes

import app.callbacks.SettingsViewModel

/** A screen of the settings stack that is not its root. */
interface Route

/** The data-controls screen: it shows the settings view model's state, as the root does; [back] leaves it. */
class DataControlsComponent(val settings: SettingsViewModel, val back: () -> Unit) : Route
