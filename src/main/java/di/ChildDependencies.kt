/*
 * Groups the providers of the Android context, the flag repository and the screen settings in a
 * ContextFactory, which ChildDependencies wraps for the child screens.
 */
package di

import android.content.Context
import app.survey.FlagRepository
import javax.inject.Provider
import settings.ScreenSettings

class ChildDependencies(val contextFactory: ContextFactory) {
    class ContextFactory(
        val contextProvider: Provider<Context>,
        val flagsProvider: Provider<FlagRepository>,
        val settingsProvider: Provider<ScreenSettings>,
    )
}
