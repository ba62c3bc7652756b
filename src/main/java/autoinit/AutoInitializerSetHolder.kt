/*
 * Holds a star-projected set in a read-only property; elements read as Any?.
 */
package autoinit

class AutoInitializerSetHolder(val autoInitializables: Set<*>)
