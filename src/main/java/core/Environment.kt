package core

/** The app's environment, as the User-Agent reads it. */
typealias Environment = app.device.AppEnvironment
