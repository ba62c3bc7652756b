/*
 * Routes the instance keeper's destroy callback to onCleared, so a view model only implements
 * onCleared.
 */
package app.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper

/** A view model kept across configuration changes; [onCleared] runs when its screen is gone for good. */
interface ViewModelCloseable : InstanceKeeper.Instance {
    fun onCleared()

    override fun onDestroy() = onCleared()
}
