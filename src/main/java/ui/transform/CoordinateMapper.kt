package ui.transform

import com.google.android.gms.internal.play_billing.r0_2

import E2.d0_2
import geometry.CoordinateSpace
import geometry.SpaceBounds
import geometry.SpaceOffset
import geometry.UnspecifiedSpace
import state.LayoutState

/** Provides functionality to convert coordinates between local and global space. */
class CoordinateMapper(val state: LayoutState) {

  init {
    // Content bounds after applying the state's transformation.
    l2.B.p {
      // This builds the same bounds as fallback, but scales with state.transformation instead of
      // the content layout's own scale and offset.
      val transformation = state.transformation
      val contentLayout = state.contentLayout
      var bounds: D2.c_2? =
        if (contentLayout != null) {
          transformation as IdentityTransformation
          val origin = E2.T_2.i(0f, 0f)
          val contentBounds = contentLayout.contentBounds
          // The bounds are moved by minus this origin before scaling and moved back by plus it at
          // the end, so scaling happens about that point.
          val originX = d0_2.b(origin) * Float.fromBits((contentBounds.e() shr 32).toInt())
          val originY = d0_2.c(origin) * Float.fromBits(contentBounds.e().toInt())
          val originOffset =
            (originX.toRawBits().toLong() shl 32) or (originY.toRawBits().toLong() and 0xffffffffL)
          // Flipping the sign bit of both packed floats negates the offset.
          val shiftedBounds = contentBounds.l((Long.MIN_VALUE or 0x80000000L) xor originOffset)
          val scale = transformation.scale
          val offset = transformation.offset
          val scaleX = Float.fromBits((scale shr 32).toInt())
          val scaleY = Float.fromBits(scale.toInt())
          val offsetX = Float.fromBits((offset shr 32).toInt())
          val offsetY = Float.fromBits(offset.toInt())
          val left = offsetX + scaleX * shiftedBounds.a_3
          val top = offsetY + scaleY * shiftedBounds.b
          val right = offsetX + scaleX * shiftedBounds.c
          val bottom = offsetY + scaleY * shiftedBounds.d_3
          val mappedBounds = D2.c_2(left, top, right, bottom)
          val size = contentLayout.size
          // Adding 0f turns -0f into 0f, so a zero-size axis compares as plain zero.
          val maxRight = Float.fromBits((size shr 32).toInt()) + 0f
          val maxBottom = Float.fromBits(size.toInt()) + 0f
          // Keep the bounds within the layout.
          val finalBounds =
            if (left < 0f || top < 0f || right > maxRight || bottom > maxBottom) {
              mappedBounds.g(0f, 0f, maxRight, maxBottom)
            } else {
              mappedBounds
            }
          // Undoes the earlier shift by minus the origin.
          finalBounds.l(originOffset)
        } else {
          null
        }
      if (bounds == null) {
        // This is reached only when there is no content layout, and then the node's layout bounds
        // are used.
        bounds = state.coordinates?.let { coordinates -> layoutBounds(coordinates) }
      }
      // 9205357640488583168L packs NaN for both coordinates: an unspecified offset.
      if (bounds != null) {
        SpaceBounds(bounds)
      } else {
        SpaceBounds(
          SpaceOffset(9205357640488583168L, UnspecifiedSpace),
          SpaceOffset(9205357640488583168L, UnspecifiedSpace)
        )
      }
    }
  }

  /** Content bounds using the content layout's own scale and offset. */
  val fallback = l2.B.p {
    val transformation = state.transformation
    val contentLayout = state.contentLayout
    var bounds: D2.c_2? =
      if (contentLayout != null) {
        transformation as IdentityTransformation
        val origin = E2.T_2.i(0f, 0f)
        val contentBounds = contentLayout.contentBounds
        // The bounds are moved by minus this origin before scaling and moved back by plus it at
        // the end, so scaling happens about that point.
        val originX = d0_2.b(origin) * Float.fromBits((contentBounds.e() shr 32).toInt())
        val originY = d0_2.c(origin) * Float.fromBits(contentBounds.e().toInt())
        val originOffset =
          (originX.toRawBits().toLong() shl 32) or (originY.toRawBits().toLong() and 0xffffffffL)
        // Flipping the sign bit of both packed floats negates the offset.
        val shiftedBounds = contentBounds.l(originOffset xor (Long.MIN_VALUE or 0x80000000L))
        val scale = contentLayout.scale
        // Flipping both sign bits negates the value from p0, so the layout's offset enters the
        // mapping with its sign reversed.
        val offset =
          (Long.MIN_VALUE or 0x80000000L) xor F7.f_2.p0(contentLayout.offset, scale)
        val scaleX = Float.fromBits((scale shr 32).toInt())
        val scaleY = Float.fromBits(scale.toInt())
        val offsetX = Float.fromBits((offset shr 32).toInt())
        val offsetY = Float.fromBits(offset.toInt())
        val left = offsetX + scaleX * shiftedBounds.a_3
        val top = offsetY + scaleY * shiftedBounds.b
        val right = offsetX + scaleX * shiftedBounds.c
        val bottom = offsetY + scaleY * shiftedBounds.d_3
        val mappedBounds = D2.c_2(left, top, right, bottom)
        val size = contentLayout.size
        // Adding 0f turns -0f into 0f, so a zero-size axis compares as plain zero.
        val maxRight = Float.fromBits((size shr 32).toInt()) + 0f
        val maxBottom = Float.fromBits(size.toInt()) + 0f
        // Keep the bounds within the layout.
        val finalBounds =
          if (left < 0f || top < 0f || right > maxRight || bottom > maxBottom) {
            mappedBounds.g(0f, 0f, maxRight, maxBottom)
          } else {
            mappedBounds
          }
        finalBounds.l(originOffset)
      } else {
        null
      }
    if (bounds == null) {
      // This is reached only when there is no content layout, and then the node's layout bounds
      // are used.
      bounds = state.coordinates?.let { coordinates -> layoutBounds(coordinates) }
    }
    // 9205357640488583168L packs NaN for both coordinates: an unspecified offset.
    if (bounds != null) {
      SpaceBounds(bounds)
    } else {
      SpaceBounds(
        SpaceOffset(9205357640488583168L, UnspecifiedSpace),
        SpaceOffset(9205357640488583168L, UnspecifiedSpace)
      )
    }
  }

  /**
   * Useful for converting between different coordinate spaces. Used to convert from one coordinate
   * space to another coordinate space.
   *
   * @param from Coordinate space to map the offset into.
   * @return Offset mapped into the new coordinate space, or an unspecified offset if it can't be
   *   mapped.
   */
  fun SpaceOffset.offsetIn(from: CoordinateSpace): Long {
    // Returns the unspecified offset right away when r0_2.C holds for this offset.
    if (r0_2.C(this)) {
      return 9205357640488583168L
    }
    val converter =
      state.contentLayout?.let { contentLayout ->
        val transformation = state.transformation
        // An unspecified transformation falls through to the layout bounds with the identity
        // transformation. With neither a content layout nor coordinates, the unspecified offset is
        // returned.
        if ((transformation as IdentityTransformation).isSpecified) {
          CoordinateSpaceConverter(unscaledContentBounds = contentLayout.contentBounds, transformation)
        } else {
          null
        }
      }
        ?: state.coordinates
          ?.let { coordinates -> layoutBounds(coordinates) }
          ?.let { bounds ->
            CoordinateSpaceConverter(
              unscaledContentBounds = bounds,
              transformation = IdentityTransformation.Identity
            )
          }
        ?: return 9205357640488583168L
    val space = this.space
    var result = this.offset
    // Handle case where the coordinate is already in the correct space and no conversion is needed.
    if (space == from) {
      // The offset comes back unchanged, and only layout and content spaces pass the check.
      check(from == LayoutSpace || from == ContentSpace) { "unknown coordinate space = $from" }
    } else {
      val unscaledBounds = converter.unscaledContentBounds
      val transformation = converter.transformation
      // Layout to content takes the offset relative to the transformed bounds, applies M with the
      // scale, then places it against the unscaled bounds. The other branch swaps the two bounds
      // and uses p0.
      if (space == LayoutSpace && from == ContentSpace) {
        result =
          D2.b_2.i(
            F7.f_2.M(
              D2.b_2.h(result, converter.transformBounds().f()),
              (transformation as IdentityTransformation).scale
            ),
            unscaledBounds.f()
          )
      } else {
        // Every other pair of spaces, including the unspecified space, throws
        // IllegalStateException.
        if (space != ContentSpace || from != LayoutSpace) {
          error("Can't convert from $space to $from")
        }
        result =
          D2.b_2.i(
            F7.f_2.p0(
              D2.b_2.h(result, unscaledBounds.f()),
              (transformation as IdentityTransformation).scale
            ),
            converter.transformBounds().f()
          )
      }
    }
    return result
  }
}
