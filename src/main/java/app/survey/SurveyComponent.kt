package app.survey

import androidx.activity.ComponentActivity

/** The activity that the satisfaction survey and review prompt are shown over. */
class SurveyComponent(val activity: ComponentActivity)
