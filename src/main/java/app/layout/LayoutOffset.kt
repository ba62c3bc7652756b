package app.layout

import U2.r0_2
import U2.s0_2

// kind 0 shifts the placeable left by the whole part of offsetFraction;
// kind 1 and any other kind offset it by a fraction of its height or width.
class LayoutOffset(
    private val placeable: s0_2,
    private val offsetFraction: Float,
    private val kind: Int
) : Function1<r0_2, Unit> {
    override fun invoke(p1: r0_2) {
        when (kind) {
            0 -> {
                // Floor then negate: 2.7 gives -2, while -0.5 floors to -1 and so gives +1.
                val offsetX = -kotlin.math.floor(offsetFraction.toDouble()).toFloat().toInt()
                p1.h(placeable, offsetX, 0, 0.0f)
            }
            1 -> {
                // toInt truncates toward zero: 100 * 0.25 gives 25, and 10 * -0.15 gives -1.
                val yOffset = (placeable.Y * offsetFraction).toInt()
                U2.r0_2.l(p1, placeable, 0, yOffset)
            }
            else -> {
                val xOffset = (placeable.x * offsetFraction).toInt()
                U2.r0_2.l(p1, placeable, xOffset, 0)
            }
        }
    }
}
