/*
 * Suspend job that reloads the feature flags and reconciles the stack through
 * StackComponent.refreshFeatureFlags.
 */
package stackanimation

import kotlinx.coroutines.CoroutineScope

internal class ResumeStackJob(private val stackComponent: StackComponent) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        stackComponent.refreshFeatureFlags()
    }
}
