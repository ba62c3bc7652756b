package routes

import app.callbacks.SourceStore

/** A screen of the settings stack that is not its root. */
interface Route

/** The data-controls screen: it shows the settings view model's state, as the root does; [back] leaves it. */
class RouteStore(val settings: SourceStore, val back: () -> Unit) : Route
