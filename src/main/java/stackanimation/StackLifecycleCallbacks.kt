/*
 * On every resume, launches ResumeStackJob in the stack component's scope without waiting, so
 * onResume returns before it finishes.
 */
package stackanimation

import com.arkivanov.essenty.lifecycle.Lifecycle
import kotlinx.coroutines.launch

/** Re-reads the flags each time the root stack resumes. */
internal class StackLifecycleCallbacks(private val stackComponent: StackComponent) : Lifecycle.Callbacks {
    override fun onResume() {
        stackComponent.scope.launch(block = ResumeStackJob(stackComponent))
    }
}
