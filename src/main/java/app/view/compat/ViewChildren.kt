package app.view.compat

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator

// Iterator over the direct children of a ViewGroup, or null for a plain View.
val viewToChildren: (View) -> Iterator<View>? = { view ->
    (view as? ViewGroup)?.iterator()
}
