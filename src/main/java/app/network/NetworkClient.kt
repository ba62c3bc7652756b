package app.network

/** The network client that the app graph's kind 1 provides; it has no members. */
class NetworkClient
