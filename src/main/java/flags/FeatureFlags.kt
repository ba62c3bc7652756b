// PLACEHOLDER until the backend branch lands: replaced at merge
package flags

import app.survey.FeatureFlag
import app.survey.ResultCallback

/** Flag repository answering from fixed values until the flags call exists; every flag is off. */
class FeatureFlags(private val values: Map<FeatureFlag, Boolean> = emptyMap()) : ResultCallback {
    override fun isEnabled(flag: FeatureFlag): Boolean = values[flag] ?: false

    override suspend fun awaitFlag(flag: FeatureFlag): Boolean = isEnabled(flag)
}
