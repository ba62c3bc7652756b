/*
 * Proto3 wire enum whose only constant, SOURCE_ANY, is zero and serves as the adapter's default
 * for an absent field.
 */
package melbedor

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

public enum class AssetSource(
  override val `value`: Int,
) : WireEnum {
  SOURCE_ANY(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AssetSource> = object : EnumAdapter<AssetSource>(AssetSource::class, PROTO_3, SOURCE_ANY) {
      override fun fromValue(`value`: Int): AssetSource? = AssetSource.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): AssetSource? = when (`value`) {
      0 -> SOURCE_ANY
      else -> null
    }
  }
}
