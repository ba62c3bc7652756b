package graphics

import androidx.annotation.DrawableRes

/** One of the app's icons: a drawable resource, mirrored in right-to-left layouts when [autoMirrored]. */
data class IconResource(@DrawableRes val resId: Int, val autoMirrored: Boolean)
