package storage

/** A user graph is keyed by its user id, which also names its DataStore files. */
typealias DataStoreFactory = app.user.UserId
