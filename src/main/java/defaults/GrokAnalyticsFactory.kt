/*
 * A Dagger provider, reached through its single shared instance, that builds a new GrokAnalytics
 * on each get().
 */
package defaults

import app.core.GrokAnalytics

/** The app's analytics sink, the one that the config and the flags report to. */
class GrokAnalyticsFactory private constructor() : dagger.internal.Provider<GrokAnalytics> {
    override fun get() = GrokAnalytics()

    companion object {
        val instance = GrokAnalyticsFactory()
    }
}
