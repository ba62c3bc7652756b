/*
 * One-argument function whose kind picks the body: kind 0 passes arg1 and arg2 to U2.r0_2, kind 1
 * positions a placeable against a vertical scroller, and other kinds write a string into a text
 * buffer and set its cursor. Ranges are Longs with the start in the high 32 bits and the end in
 * the low 32.
 */
package app.ui

import B1.C0_2

import P1.X0_2
import P1.Z0_2
import P1.h1_2

import java.util.ArrayList

class LayoutLambda(val index: Int, val kind: Int, val arg1: Any?, val arg2: Any?) : Function1<Any?, Unit> {
	constructor(arg2: h1_2, arg1: U2.s0_2, index: Int) : this(index, 1, arg1, arg2)

	override fun invoke(p1: Any?) {
		val i = index
		val placeholder = arg2
		val value = arg1
		when (kind) {
			0 -> {
				val builder = p1 as U2.r0_2
				U2.r0_2.k(builder, value as U2.s0_2, 0L)
				builder.h(placeholder as U2.s0_2, i, 0, 0.0f)
			}

			1 -> {
				val scope = p1 as U2.r0_2
				val state = placeholder as h1_2
				val cursorOffset = state.Y
				val layoutResult = state.k0.invoke() as Z0_2?
				val textLayout = if (layoutResult != null) layoutResult.a else null
				val placeable = value as U2.s0_2
				val width = placeable.x
				val cursorRect = d1.e.o(scope, cursorOffset, state.Z, textLayout, false, width)
				val orientation = C0_2.Vertical
				val height = placeable.Y
				val scrollerPosition: X0_2 = state.x
				scrollerPosition.a(orientation, cursorRect, i, height)
				// The y offset is the negated, rounded scroll value, so 12.6 gives -13.
				U2.r0_2.l(scope, placeable, 0, Math.round(-scrollerPosition.a.g()))
			}

			else -> {
				val buffer = p1 as Y1.a_2
				val composition = buffer.l0
				val s = value as String
				val list = placeholder as ArrayList<Any>
				// A composition range takes precedence over the selection, and the list is applied
				// to the inserted span only when s is non-empty.
				if (composition != null) {
					val range = composition.a
					val start = (range shr 32).toInt()
					G.q_2.R(buffer, start, (range and 0xffffffffL).toInt(), s)
					if (s.length > 0) {
						buffer.d(list, start, s.length + start)
					}
				} else {
					val selection = buffer.k0
					val start = (selection shr 32).toInt()
					G.q_2.R(buffer, start, (selection and 0xffffffffL).toInt(), s)
					if (s.length > 0) {
						buffer.d(list, start, s.length + start)
					}
				}
				// Start is re-read after the edit: i = 2 with start 5 gives a cursor of 6, while i
				// = 0, s = "abc" and start 8 give 5.
				val selection = buffer.k0
				val start = (selection shr 32).toInt()
				// Place the cursor relative to the inserted text, clamped to the buffer
				val cursor = r7.j_2.J(if (i > 0) start + i - 1 else start + i - s.length, 0, buffer.Y.length)
				buffer.f(s6.g_2.q(cursor, cursor))
			}
		}
	}
}
