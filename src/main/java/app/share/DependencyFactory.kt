package app.share

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.application.ApplicationComponent
import app.context.ContextComponent
import app.device.DeviceComponent
import history.HistoryHolder
import history.HistoryList
import app.inject.InstanceHolder
import app.inject.ValueSupplier
import app.platform.PlatformComponent
import app.resource.ResourceComponent
import app.storage.StorageComponent

// Supplies the dependency selected by kind, built from the held instance.
class DependencyFactory(
    val context: InstanceHolder,
    val kind: Int
) : ValueSupplier<Any?> {

    /**
     * unchecked is ignored; behaves exactly like the primary constructor.
     */
    constructor(context: InstanceHolder, kind: Int, unchecked: Boolean) : this(context, kind)

    /**
     * context.value must match the cast for the kind, else ClassCastException; kind 17 returns
     * the connectivity system service.
     */
    override fun get(): Any = when(kind) {
        0 -> ShareLauncher(context.value as Context)
        1 -> ApplicationComponent(context.value as Application)
        2 -> ContextComponent(context.value as Context)
        4 -> DeviceComponent(context.value as Context)
        5 -> StorageComponent(context.value as Context)
        6 -> ResourceComponent(context.value as Context)
        14 -> android.text.format.DateFormat.getMediumDateFormat(context.value as Context)
        15 -> HistoryList(context.value as HistoryHolder)
        // "connectivity" matches Context.CONNECTIVITY_SERVICE; the cast throws if the lookup
        // returns null.
        17 -> (context.value as Context).getSystemService("connectivity") as ConnectivityManager
        // Every other kind, including negative ones, falls through to PlatformComponent.
        else -> PlatformComponent(context.value as Context)
    }
}
