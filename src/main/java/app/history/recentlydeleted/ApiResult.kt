/*
 * Success holds a value, while Failure holds an error and fits any T.
 */
package app.history.recentlydeleted

sealed interface ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>

    data class Failure(val error: Throwable) : ApiResult<Nothing>
}
