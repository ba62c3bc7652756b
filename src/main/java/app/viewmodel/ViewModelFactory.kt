package app.viewmodel

import androidx.fragment.app.FragmentManagerViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates view models by kind: 0 gives a [RetainedViewModel],
 * any other kind a fragment manager view model.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(
    val kind: Int
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the unchecked cast means a wrong kind fails where the caller uses the
     * result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 -> RetainedViewModel()
        else -> FragmentManagerViewModel(true)
    } as T
}
