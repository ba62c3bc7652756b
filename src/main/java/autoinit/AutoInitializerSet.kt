/*
 * Wraps a star-projected set, whose elements can be read only as Any?.
 */
package autoinit

class AutoInitializerSet(val autoInitializables: Set<*>)
