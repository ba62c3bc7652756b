package app.dispatchers

typealias ContextProvider = dispatch.DispatcherProvider
