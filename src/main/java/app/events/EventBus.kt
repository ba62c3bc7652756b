package app.events

/** The app's event bus, the one the config's events go through. */
typealias EventBus = app.eventbus.EventBuffer
