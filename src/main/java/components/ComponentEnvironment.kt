package components

import android.content.Context
import app.survey.FlagRepository
import com.arkivanov.decompose.ComponentContext
import settings.ScreenSettings

/** What the root children are built with. */
class ComponentEnvironment(
    val componentContext: ComponentContext,
    val context: Context,
    val flags: FlagRepository,
    val screenSettings: ScreenSettings,
)
