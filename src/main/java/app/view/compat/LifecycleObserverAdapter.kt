/*
 * Handles lifecycle events for an owner, and reads target, extra and argument differently
 * depending on kind. With kind 0 they are cast to a host, a state and a provider. The events that
 * t_2.c and t_2.a derive from that state decide when the provider is added or removed, and each
 * change runs the host's invalidate callback. Any other kind treats extra as a shared ObjectRef
 * that a factory fills and a later event empties.
 */
package app.view.compat

import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Lifecycle observer with two behaviours selected by [kind]: 0 adds and removes a provider
 * on its host as the lifecycle moves across a state; otherwise it sets or clears a shared
 * reference on lifecycle events.
 */
class LifecycleObserverAdapter(
    @JvmField val target: Any?,
    @JvmField val extra: Serializable?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : androidx.lifecycle.C_2 {

    override fun i(owner: androidx.lifecycle.E_2, event: androidx.lifecycle.v_2) {
        when (kind) {
            0 -> {
                val host = target as ProviderHost
                val state = extra as androidx.lifecycle.w_2
                val upEvent = androidx.lifecycle.t_2.c(state)
                val invalidate = host.invalidateCallback
                val providers = host.providers
                val provider = argument as HostedProvider
                if (event == upEvent) {
                    providers.add(provider)
                    invalidate.run()
                } else if (event == androidx.lifecycle.v_2.ON_DESTROY) {
                    // ON_DESTROY goes through host.removeProvider rather than the plain list
                    // removal, and does not run the invalidate callback here.
                    host.removeProvider(provider)
                } else if (event == androidx.lifecycle.t_2.a(state)) {
                    providers.remove(provider)
                    invalidate.run()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val ref = extra as Ref.ObjectRef<Any?>
                // Only ordinals 2 and 3 act. Ordinal 2 stores factory(target) in the ref, ordinal
                // 3 sets the ref back to null, and every other event is ignored.
                when (event.ordinal) {
                    2 -> {
                        @Suppress("UNCHECKED_CAST")
                        val factory = argument as (x4.e) -> Any?
                        ref.element = factory.invoke(target as x4.e)
                    }
                    3 -> {
                        val current = ref.element as j.i_2?
                        ref.element = null
                    }
                    else -> {}
                }
            }
        }
    }
}
