package di

import android.content.Context
import app.survey.ResultCallback
import javax.inject.Provider
import settings.ScreenSettings

class ChildDependencies(val contextFactory: ContextFactory) {
    class ContextFactory(
        val contextProvider: Provider<Context>,
        val flagsProvider: Provider<ResultCallback>,
        val settingsProvider: Provider<ScreenSettings>,
    )
}
