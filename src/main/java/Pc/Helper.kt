package Pc

/** A dependency handed on as a provider. */
typealias Helper = javax.inject.Provider<*>
