/*
 * Wire enum for a proto3 field that has a single known value, zero, which is also the adapter's
 * default when the field is absent.
 */
package melbedor

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

public enum class ArtifactInlineStatusType(
  override val `value`: Int,
) : WireEnum {
  DEFAULT_ARTIFACT_INLINE_STATUS(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ArtifactInlineStatusType> = object : EnumAdapter<ArtifactInlineStatusType>(ArtifactInlineStatusType::class, PROTO_3, DEFAULT_ARTIFACT_INLINE_STATUS) {
      // Decoding defers to fromValue, so any number other than zero yields null and maps to no
      // constant.
      override fun fromValue(`value`: Int): ArtifactInlineStatusType? = ArtifactInlineStatusType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ArtifactInlineStatusType? = when (`value`) {
      0 -> DEFAULT_ARTIFACT_INLINE_STATUS
      else -> null
    }
  }
}
