/*
 * Loads the feature flags once, at construction, in the given scope, and keeps them in a state
 * flow that starts null. Synchronous reads see every flag off until the load ends, while awaitFlag
 * and flagKeys wait for a non-null map. A failure before any success sets an empty map, so waiters
 * are released with every flag off instead of waiting forever.
 */
package flags

import app.auth.AuthInitialisationUseCase
import app.bootstrap.BackendCalls
import app.core.GrokAnalytics
import app.grpc.BaseStaticClient
import app.grpc.GrokGrpcService
import app.result.Failure
import app.result.Success
import app.survey.FeatureFlag
import app.survey.FlagRepository
import app.selector.FlagSelector
import grok_api.GetFeatureFlagsRequest
import grok_api.GetFeatureFlagsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The flag repository, answered from the flags call that starts at construction. A flag is off
 * until the flags have loaded; a failed call leaves the flags as they were (all off at first).
 */
class FeatureFlags(
    private val service: GrokGrpcService,
    private val authInitialiser: AuthInitialisationUseCase,
    private val analytics: GrokAnalytics,
    scope: CoroutineScope,
) : FlagRepository, FlagSelector {
    /**
     * Null means not yet loaded. An empty map means loaded with nothing on, which waiters accept
     * as a result.
     */
    private val flags = MutableStateFlow<Map<String, Boolean>?>(null)

    init {
        // The load runs in the caller's scope. If that scope is cancelled before the call
        // completes, the flags stay null and awaitFlag stays suspended.
        scope.launch { refresh() }
    }

    private suspend fun refresh() {
        val client = (service as BaseStaticClient).client()
        // A success replaces the whole map, so a flag that is missing from the response reads as
        // off. A later failure keeps the map that is already there.
        when (val outcome = BackendCalls.executeCall(client, authInitialiser, analytics, "get_feature_flags", GetFeatureFlagsRequest())) {
            is Success -> flags.value = (outcome.value as GetFeatureFlagsResponse).flags
            is Failure -> if (flags.value == null) flags.value = emptyMap()
        }
    }

    override fun isEnabled(flag: FeatureFlag): Boolean = flags.value?.get(flag.name) ?: false

    /**
     * Emits the names of the true flags each time the map changes and skips the not-loaded state.
     * For {a=true, b=false} it emits {a}.
     */
    override val flagKeys = flags.filterNotNull().map { loaded -> loaded.filterValues { it }.keys }

    /**
     * Suspends until the first non-null map, then looks the flag up by name. A missing name counts
     * as off.
     */
    override suspend fun awaitFlag(flag: FeatureFlag): Boolean = flags.filterNotNull().first()[flag.name] ?: false
}
