package app.network

/** The network client that the app graph's kind 1 provides; its members come with the jobs that call it. */
class NetworkClient
