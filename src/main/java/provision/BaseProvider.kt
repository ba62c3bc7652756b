package provision

typealias BaseProvider = javax.inject.Provider<*>
