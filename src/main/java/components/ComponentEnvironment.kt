package components

import android.content.Context
import app.survey.ResultCallback
import com.arkivanov.decompose.ComponentContext
import settings.ScreenSettings

/** What the root children are built with. */
class ComponentEnvironment(
    val componentContext: ComponentContext,
    val context: Context,
    val flags: ResultCallback,
    val screenSettings: ScreenSettings,
)
