/*
 * One-argument function over a Long and one captured object, with kind picking the body: 0 wraps
 * x2.o_2.x with a DividerDrawer, 1 feeds a combined offset to a handle, 2 calls G2.f_2.H only when
 * a state flag is set, and 3 and up hand the scope to Intercom helpers.
 */
package app.ui

import P1.x0_2

import io.intercom.android.sdk.m5.conversation.ui.components.row.TypingIndicatorKt
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponentKt

import l2.l1_2

class ComponentLambda(val value: Long, val arg1: Any?, val kind: Int) : Function1<Any?, Any?> {
	constructor(arg1: Any?, value: Long, kind: Int) : this(value, arg1, kind)

	override fun invoke(p1: Any?): Any? {
		val unit = Unit
		val l = value
		val captured = arg1
		return when (kind) {
			0 -> {
				val layoutResult = p1 as n0_2
				val modifier = x2.o_2.x
				val style = captured as r0_2
				val strokeWidth = style.e
				val baseColor = value
				val headerColor = style.f
				// A non-null style.f supplies the header divider color; otherwise that color
				// equals the Long value, so both line colors match.
				val dividerColor = if (headerColor != null) headerColor.a else baseColor
				val borderStyle = style.g!!
				androidx.compose.ui.draw.a_2.a(modifier, DividerDrawer(layoutResult.a, borderStyle, layoutResult.b, dividerColor, baseColor, strokeWidth))
			}

			1 -> {
				val offset = u3.j_2.c(((p1 as v1.d_2).d() as u3.j_2).a, l)
				val handle = captured as J1.C_2
				handle.h(offset)
				handle.c.invoke()
				unit
			}

			2 -> {
				val scope = p1 as G2.f_2
				val state = captured as x0_2
				if (state.s.value as Boolean || state.t.value as Boolean) {
					G2.f_2.H(scope, value, 0L, 0L, 0.0f, null, 0, 126)
				}
				unit
			}

			3 -> {
				val scope = p1 as G2.f_2
				TypingIndicatorKt.d(l, captured as l1_2, scope)
			}

			else -> {
				val scope = p1 as G2.f_2
				TeamPresenceComponentKt.h(captured as E2.j_2, l, scope)
			}
		}
	}
}
