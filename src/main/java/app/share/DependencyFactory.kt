/*
 * Dagger provider that turns the object from a wrapped factory into one dependency chosen by an
 * integer kind. Each get() call fetches the source object, casts it to the type that kind expects
 * and builds the dependency from it. The kind is a fixed val, so one provider always yields the
 * same kind, and any value outside 0 to 18 gives a PlatformComponent.
 */
package app.share

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.activity.ComponentActivity
import app.application.ApplicationComponent
import app.context.ContextComponent
import app.data.DataRepository
import app.device.DeviceComponent
import app.eventbus.EventBus
import app.http.HttpClientHolder
import history.HistoryHolder
import history.HistoryList
import dagger.internal.Factory
import dagger.internal.Provider
import app.locale.LocaleComponent
import app.logging.Logger
import app.nav.ChildFactory
import app.nav.DefaultChildFactory
import app.nav.NavChildFactory
import app.nav.PanelChildFactory
import app.nav.StackChildFactory
import app.nav.TabChildFactory
import app.platform.PlatformComponent
import app.resource.ResourceComponent
import app.storage.StorageComponent
import app.survey.SurveyComponent
import app.system.SystemComponent
import app.webrtc.WebRtcFlags
import app.webrtc.WebRtcInitializer
import app.webrtc.WebRtcRuntime
import child.ChildDeps
import navchild.NavDeps
import stack.StackDeps

// Supplies the dependency selected by kind, built from the held instance.
class DependencyFactory(
    val context: Factory<*>,
    val kind: Int
) : Provider<Any?> {

    /**
     * The unchecked flag is accepted but ignored; the result matches the two-argument constructor.
     */
    constructor(context: Factory<*>, kind: Int, unchecked: Boolean) : this(context, kind)

    /**
     * context.get() must match the cast for the kind, else ClassCastException; kind 16 returns
     * WebRtcRuntime itself and kind 17 the connectivity system service.
     */
    override fun get(): Any = when(kind) {
        0 -> ShareLauncher(context.get() as Context)
        1 -> ApplicationComponent(context.get() as Application)
        2 -> ContextComponent(context.get() as Context)
        3 -> SurveyComponent(context.get() as ComponentActivity)
        4 -> DeviceComponent(context.get() as Context)
        5 -> StorageComponent(context.get() as Context)
        6 -> ResourceComponent(context.get() as Context)
        7 -> TabChildFactory(context.get() as DataRepository)
        8 -> NavChildFactory(context.get() as NavDeps)
        9 -> PanelChildFactory(context.get() as HttpClientHolder)
        10 -> StackChildFactory(context.get() as StackDeps)
        // The EventBus is only cast, not used, so a wrong source type still throws before
        // DefaultChildFactory is built.
        11 -> (context.get() as EventBus).let { DefaultChildFactory() }
        12 -> ChildFactory(context.get() as ChildDeps)
        13 -> SystemComponent(context.get() as Context)
        // Returns a java.text.DateFormat in the context's localized medium style rather than a
        // component object.
        14 -> android.text.format.DateFormat.getMediumDateFormat(context.get() as Context)
        15 -> HistoryList(context.get() as HistoryHolder)
        16 -> with(context.get() as Context) {
            // When WebRtcFlags.enabled is false, an initializer is built from the context and
            // handed to Logger.log before the runtime is returned; when it is true nothing runs
            // first.
            if (!WebRtcFlags.enabled) {
                Logger.log(WebRtcInitializer(this))
            }
            WebRtcRuntime
        }
        // "connectivity" is the Context.CONNECTIVITY_SERVICE name; a null service fails the
        // non-null cast.
        17 -> (context.get() as Context).getSystemService("connectivity") as ConnectivityManager
        18 -> LocaleComponent(context.get() as Context)
        else -> PlatformComponent(context.get() as Context)
    }
}
