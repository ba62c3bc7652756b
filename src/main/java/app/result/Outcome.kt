/*
 * Wraps a result as either any value or the error that was thrown.
 */
package app.result

/** The result of one backend call or of one streamed chunk. */
sealed interface Outcome

data class Success(val value: Any?) : Outcome

data class Failure(val error: Throwable) : Outcome
