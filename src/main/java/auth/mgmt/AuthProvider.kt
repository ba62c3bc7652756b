/*
 * Maps the auth provider enum to and from its proto3 wire numbers through a Wire adapter.
 */
package auth.mgmt

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

public enum class AuthProvider(
  override val `value`: Int,
) : WireEnum {
  UNSPECIFIED(0),
  GOOGLE_ANDROID(1),
  ;

  /**
   * The adapter uses UNSPECIFIED, value 0, as its proto3 default.
   */
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AuthProvider> = object : EnumAdapter<AuthProvider>(AuthProvider::class, PROTO_3, UNSPECIFIED) {
      override fun fromValue(`value`: Int): AuthProvider? = AuthProvider.fromValue(`value`)
    }

    /**
     * Any number other than 0 or 1 gives null, so a number added later has no constant here.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): AuthProvider? = when (`value`) {
      0 -> UNSPECIFIED
      1 -> GOOGLE_ANDROID
      else -> null
    }
  }
}
