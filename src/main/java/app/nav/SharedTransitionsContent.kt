/*
 * Renders one of three component kinds from the same five-argument call, picked by the instance's
 * kind, and the companion holds one shared instance per kind. Kinds 0 and 2 fold per-argument
 * checks into the p5 flags and can skip rendering, while kind 1 passes shifted flags straight
 * through.
 */
package app.nav

import content.ContentComponent
import imagestack.ImageStackComponent
import imageview.ImageStack
import l2.o_2
import l2.t_2
import renderer.ComponentRenderer
import screens.ScreenComponent
import transitions.ComposableScope
import x2.r_2

internal class SharedTransitionsContent(
    val kind: Int,
) : Function5<ComposableScope, Any, r_2, o_2, Int, Unit> {

    override fun invoke(p1: ComposableScope, p2: Any, p3: r_2, p4: o_2, p5: Int) {
        when (kind) {
            0 -> {
                var p5b = p5

                if ((p5b and 6) == 0) {
                    p5b = p5b or if ((p4 as t_2).f(p1)) 4 else 2
                }
                if ((p5b and 48) == 0) {
                    // Bit 64 of the incoming p5, not of p5b, decides whether h or f checks p2.
                    p5b = p5b or (if ((p5 and 64) == 0) (p4 as t_2).f(p2) else (p4 as t_2).h(p2)).let { if (it) 32 else 16 }
                }
                if ((p5b and 384) == 0) {
                    p5b = p5b or if ((p4 as t_2).f(p3)) 256 else 128
                }
                // Skip when no argument changed and the composer allows skipping.
                if ((p5b and 1171) == 1170 && (p4 as t_2).B()) {

                    (p4 as t_2).U()
                } else {

                    G7.e.d(p1, p2 as ScreenComponent, p3, p4, p5b and 1022)
                }
            }
            // Shifting right by 3 and masking with 126 moves bits 4–9 of p5 down to positions 1–6,
            // so p5 = 48 becomes 6.
            1 -> ComponentRenderer.render(p2 as ContentComponent, p3, p4, p5 shr 3 and 126, 0)
            else -> {
                var p5b = p5

                // Kind 2 has no p1 pair because p1 is not passed to ImageStack, so its skip mask
                // 1169 leaves out bits 1–2.
                if ((p5b and 48) == 0) {
                    p5b = p5b or (if ((p5 and 64) == 0) (p4 as t_2).f(p2) else (p4 as t_2).h(p2)).let { if (it) 32 else 16 }
                }
                if ((p5b and 384) == 0) {
                    p5b = p5b or if ((p4 as t_2).f(p3)) 256 else 128
                }
                // Skip when no argument changed and the composer allows skipping.
                if ((p5b and 1169) == 1168 && (p4 as t_2).B()) {

                    (p4 as t_2).U()
                } else {

                    ImageStack.render(p2 as ImageStackComponent, p3, p4, p5b shr 3 and 126)
                }
            }
        }
    }

    companion object {

        val screen = SharedTransitionsContent(0)

        val content = SharedTransitionsContent(1)

        val imageStack = SharedTransitionsContent(2)
    }
}
