/*
 * Dispatches a five-argument render call by kind to one of three renderers, casting p2 to the
 * request type each one expects. Kind 0 first folds per-argument checks into the p5 bit flags and
 * may skip rendering, while kinds 1 and 2 pass masked flags straight through.
 */
package app.nav

import child.ChildRequest
import child.ChildScreen
import l2.o_2
import l2.t_2
import navchild.NavRequest
import slot.ComposableSlot
import stack.StackRequest
import stackview.ComponentStack
import transitions.ComposableScope
import x2.r_2

internal class ComposableRenderer(
    val kind: Int,
) : Function5<ComposableScope, Any, r_2, o_2, Int, Unit> {

    override fun invoke(p1: ComposableScope, p2: Any, p3: r_2, p4: o_2, p5: Int) {
        when (kind) {
            0 -> {
                var p5b = p5

                // Each argument owns a two-bit pair (6, 48, 384), and a pair that is already
                // nonzero is kept as is. For example, p5 = 1024 with all three checks false gives
                // 1024|2|16|128 = 1170, which passes the skip test below.
                if ((p5b and 6) == 0) {
                    p5b = p5b or if ((p4 as t_2).f(p1)) 4 else 2
                }
                if ((p5b and 48) == 0) {
                    p5b = p5b or (if ((p5 and 64) == 0) (p4 as t_2).f(p2) else (p4 as t_2).h(p2)).let { if (it) 32 else 16 }
                }
                if ((p5b and 384) == 0) {
                    p5b = p5b or if ((p4 as t_2).f(p3)) 256 else 128
                }
                // Skip when no argument changed and the composer allows skipping.
                if ((p5b and 1171) == 1170 && (p4 as t_2).B()) {

                    (p4 as t_2).U()
                } else {

                    // Masking with 1022 drops bit 0 and bit 10 before the flags are passed on.
                    ComponentStack.render(p1, p2 as NavRequest, p3, p4, p5b and 1022)
                }
            }
            1 -> ComposableSlot.render(p1, p2 as StackRequest, p3, p4, p5 and 1022)
            else -> ChildScreen.render(p2 as ChildRequest, p3, p4, p5 shr 3 and 126, 0)
        }
    }

    companion object {

        val nav = ComposableRenderer(0)

        val stack = ComposableRenderer(1)

        val child = ComposableRenderer(2)
    }
}
