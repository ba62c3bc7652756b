package provider

typealias ValueProvider<T> = javax.inject.Provider<T>
