/*
 * Acts as a component context that forwards every context member to the wrapped context and keeps
 * one observable state. It creates a coroutine scope from the given context and runs prompt
 * collection once at creation and again on each resume. Collection reads credentials through the
 * use case, stores a flag derived from the subscription check, then fetches prompts from the store
 * and passes each one back to the use case. The state is restored from the state keeper under a
 * fixed key and is registered under the same key, so it survives re-creation.
 */
package app.backdrop

import bf.collectEach
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.ComponentContextFactory
import com.arkivanov.essenty.backhandler.BackHandler
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.doOnResume
import com.arkivanov.essenty.statekeeper.StateKeeper
import f.PromptsStore
import g.PromptsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import o9.credentialsOf
import app.auth.model.UserCredentials
import kotlin.coroutines.CoroutineContext

internal class HomePromptsComponent(private val componentContext: ComponentContext, CoroutineContext: CoroutineContext, private val store: PromptsStore, private val useCase: PromptsUseCase) : ComponentContext {
    private val _state: MutableStateFlow<BackdropState>
    private val scope = CoroutineScope(CoroutineContext)

    init {
        // Starts collection right away, without waiting for the first resume.
        scope.launch { collectPrompts() }
        val lifecycle = componentContext.lifecycle
        // Each resume starts a new collection in the same scope; earlier runs are not cancelled
        // here, so several may be active at once.
        lifecycle.doOnResume { scope.launch { collectPrompts() } }
        // Restore the saved state, falling back to a fresh one, and save it again on request
        val serializer = BackdropState.serializer()
        val stateKeeper = componentContext.stateKeeper
        // The consume and register keys must match, or saved state would never be found.
        this._state = MutableStateFlow(stateKeeper.consume("home_prompts_state", serializer) ?: BackdropState(false))
        // The supplier reads the current value at save time, so later updates are kept.
        stateKeeper.register("home_prompts_state", serializer) { _state.value }
    }

    /**
     * These overrides only forward to the wrapped context, so lifecycle, back handling and saved
     * state stay shared with it.
     */
    override val backHandler: BackHandler
        get() = this.componentContext.backHandler

    override val componentContextFactory: ComponentContextFactory<ComponentContext>
        get() = this.componentContext.componentContextFactory

    override val instanceKeeper: InstanceKeeper
        get() = this.componentContext.instanceKeeper

    override val lifecycle: Lifecycle
        get() = this.componentContext.lifecycle

    override val stateKeeper: StateKeeper
        get() = this.componentContext.stateKeeper

    private suspend fun collectPrompts() {
        // Null, or any result that is not UserCredentials, makes the method return without
        // changing the state or fetching prompts.
        val authRedirectPath = credentialsOf(this.useCase) as? UserCredentials
        if (authRedirectPath == null) {
            return
        }
        // The state is set before fetching, so it is already updated even if the fetch fails.
        _state.value = BackdropState(authRedirectPath.hasProSubscription())
        val prompts = this.store.fetchPrompts(authRedirectPath)
        // Suspends while items keep arriving, handing each one to the use case.
        collectEach(prompts) {
            this.useCase.process(it)
        }
    }
}
