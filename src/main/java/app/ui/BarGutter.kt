/*
 * Holds a gutter's two margins, bar width, optional vertical padding and a color function.
 */
package app.ui

import o9.u0_2

data class BarGutter(
    val startMargin: u3.o_2 = u0_2.g0(6),
    val barWidth: u3.o_2 = u0_2.g0(3),
    val endMargin: u3.o_2 = u0_2.g0(6),
    val verticalContentPadding: u3.f_2? = null,
    val color: Function1<Any?, Any?> = c_2.x,
)
