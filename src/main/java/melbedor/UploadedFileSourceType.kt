/*
 * Proto3 wire enum holding one constant at zero, which the adapter also uses as the default when
 * the field is absent on the wire.
 */
package melbedor

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

public enum class UploadedFileSourceType(
  override val `value`: Int,
) : WireEnum {
  SELF_UPLOAD_FILE_SOURCE(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UploadedFileSourceType> = object : EnumAdapter<UploadedFileSourceType>(UploadedFileSourceType::class, PROTO_3, SELF_UPLOAD_FILE_SOURCE) {
      override fun fromValue(`value`: Int): UploadedFileSourceType? = UploadedFileSourceType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): UploadedFileSourceType? = when (`value`) {
      0 -> SELF_UPLOAD_FILE_SOURCE
      else -> null
    }
  }
}
