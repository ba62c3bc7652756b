/*
 * Maps a ViewParent to its own parent, one level up.
 */
package app.view.compat

import android.view.ViewParent

val viewToParent: (ViewParent) -> ViewParent? = { parent -> parent.parent }
