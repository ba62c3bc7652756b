/*
 * Draws grid lines through G2.f_2.B: a horizontal line at each row offset and, only when the
 * border style is r_2, a vertical line at each column offset. Points are Longs with x in the high
 * 32 bits and y in the low 32; the high half of scope.g() gives the end x of horizontal lines, and
 * the low half gives the end y of vertical lines.
 */
package app.ui

import java.util.ArrayList

class DividerDrawer(
	val rowOffsets: ArrayList<*>,
	val borderStyle: t_2,
	val columnOffsets: ArrayList<*>,
	val headerDividerColor: Long,
	val borderColor: Long,
	val strokeWidth: Float
) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		val scope = p1 as G2.f_2
		// Horizontal lines across the full width at each row offset
		rowOffsets.forEachIndexed { index, value ->
			val y = (value as Number).toFloat()
			// Without r_2, the first and last offsets are skipped: offsets [0, 20, 40, 60] give
			// lines at 20 (header color, index 1) and 40.
			if (borderStyle is r_2 || index > 0 && index < rowOffsets.size - 1) {
				G2.f_2.B(scope, if (index == 1) headerDividerColor else borderColor, (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL), (java.lang.Float.floatToRawIntBits(java.lang.Float.intBitsToFloat((scope.g() shr 32).toInt())).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL), strokeWidth, 0, 0, 496)
			}
		}
		// Vertical lines across the full height at each column offset
		if (borderStyle is r_2) {
			for (number in columnOffsets) {
				val x = (number as Number).toFloat()
				val start = (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xFFFFFFFFL) or (java.lang.Float.floatToRawIntBits(x).toLong() shl 32)
				val height = java.lang.Float.intBitsToFloat((scope.g() and 0xFFFFFFFFL).toInt())
				G2.f_2.B(scope, borderColor, start, (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL), strokeWidth, 0, 0, 496)
			}
		}
	}
}
