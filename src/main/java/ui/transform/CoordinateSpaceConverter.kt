package ui.transform

import state.ContentTransformation

/**
 * Converts coordinates between the local coordinate space of a node's content (e.g. bitmap pixels)
 * and the "destination" coordinate space (e.g., the window).
 *
 * This assumes there is no rotation. The x and y axes are scaled independently.
 */
data class CoordinateSpaceConverter(
  /** Non-transformed bounds of the content. */
  val unscaledContentBounds: D2.c_2,
  val transformation: ContentTransformation
) {
  /**
   * Bounds of the content within the destination coordinate space (e.g. the window). This is
   * calculated from [unscaledContentBounds] by applying the [transformation].
   */
  fun transformBounds(): D2.c_2 {
    // Throws ClassCastException if the transformation is not an IdentityTransformation.
    val transformation = transformation as IdentityTransformation
    val scale = transformation.scale
    val offset = transformation.offset
    // The high 32 bits hold x and the low 32 bits hold y. Example: with scale (2, 2), offset (5,
    // 0) and left 10, the new left is 5 + 2 * 10 = 25.
    val scaleX = Float.fromBits((scale shr 32).toInt())
    val scaleY = Float.fromBits(scale.toInt())
    val offsetX = Float.fromBits((offset shr 32).toInt())
    val offsetY = Float.fromBits(offset.toInt())
    return D2.c_2(
      offsetX + scaleX * unscaledContentBounds.a_3,
      offsetY + scaleY * unscaledContentBounds.b,
      offsetX + scaleX * unscaledContentBounds.c,
      offsetY + scaleY * unscaledContentBounds.d_3
    )
  }
}
