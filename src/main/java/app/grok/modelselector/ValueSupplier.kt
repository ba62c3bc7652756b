package app.grok.modelselector

import Dd.h_2
import Ib.c_2
import kotlin.jvm.internal.Ref
import l2.U_2
import l2.V_2
import l2.u0_2
import n2.a_2
import s1.P_2

/**
 * Supplies a value chosen by [kind] from [data].
 */
class ValueSupplier(private val kind: Int, private val data: Any?) : gd.a_2 {

    override fun invoke(): Any? {
        // Kinds 0 and 1 build new values, and any other kind returns the Ref's element. If data
        // has the wrong type for its kind, the cast throws ClassCastException.
        return when (kind) {
            // Builds an all-null c_2 array with one slot for each h_2 in data.
            0 ->
                arrayOfNulls<c_2>((data as Array<h_2>).size)

            1 -> {
                val source = data as u0_2
                val size = source.a.size
                // Sized up front to the number of entries.
                val map = P_2(size)
                val entries = source.a
                val count = entries.size
                for (index in 0 until count) {
                    val entry = entries.get(index) as V_2
                    val extra = entry.b
                    val id = entry.a
                    // Entries with an extra value are keyed by the pair, others by the id alone.
                    a_2.a(map, if (extra != null) U_2(id, entry.b) else id, entry)
                }
                a_2(map)
            }

            else ->
                (data as Ref.ObjectRef<*>).element
        }
    }
}
