/*
 * Chains outcome steps so that a Failure skips every later step and passes through unchanged.
 */
package app.resultops

import app.result.Outcome
import app.result.Success

object OutcomeOps {
    /** The next step on a Success's value; any other outcome as it is. */
    suspend fun andThen(outcome: Outcome, next: suspend (Any?) -> Outcome): Outcome =
        if (outcome is Success) next(outcome.value) else outcome
}
