/*
 * Models a load that yields one value or none; EmptyResult fits every value type.
 */
package app.result

/** A value loaded, or none. */
sealed interface LoadResult<out T>

object EmptyResult : LoadResult<Nothing>

class ValueResult<T>(@JvmField val value: T) : LoadResult<T>
