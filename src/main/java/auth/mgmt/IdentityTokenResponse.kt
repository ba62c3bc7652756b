/*
 * Holds an identity token together with its provider and four optional profile strings, and hands
 * encoding to IdentityTokenResponseAdapter through the companion ADAPTER. provider and
 * identity_token are plain proto3 scalars. The nullable strings separate an absent value (null)
 * from an empty one, and equals, hashCode and toString all treat null as absent. Instances are
 * immutable, and newBuilder always throws.
 */
package auth.mgmt

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class IdentityTokenResponse(
  public val provider: AuthProvider,
  public val identity_token: String,
  public val email: String?,
  public val given_name: String?,
  public val family_name: String?,
  public val apple_user_id: String?,
  unknownFields: ByteString,
) : Message<IdentityTokenResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Convenience constructor for callers that have only a token. It sets provider to a fixed
   * constant other than UNSPECIFIED, so the adapter writes field 1; every optional string stays
   * null and there are no unknown fields.
   */
  public constructor(identity_token: String) : this(
      provider = AuthProvider.GOOGLE_ANDROID,
      identity_token = identity_token,
      email = null,
      given_name = null,
      family_name = null,
      apple_user_id = null,
      unknownFields = ByteString.EMPTY
      )

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IdentityTokenResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (provider != other.provider) return false
    if (identity_token != other.identity_token) return false
    if (email != other.email) return false
    if (given_name != other.given_name) return false
    if (family_name != other.family_name) return false
    if (apple_user_id != other.apple_user_id) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + provider.hashCode()
    result = result * 37 + identity_token.hashCode()
    // A null field adds 0, and so does an empty string, because "".hashCode() is 0. A null email
    // and an empty email therefore hash the same, but equals still tells them apart.
    result = result * 37 + (email?.hashCode() ?: 0)
    result = result * 37 + (given_name?.hashCode() ?: 0)
    result = result * 37 + (family_name?.hashCode() ?: 0)
    result = result * 37 + (apple_user_id?.hashCode() ?: 0)
    hashCode = result
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """provider=$provider"""
    result += """identity_token=${sanitize(identity_token)}"""
    // Null optional fields are left out of the text entirely rather than printed as null.
    email?.let { result += """email=${sanitize(it)}""" }
    given_name?.let { result += """given_name=${sanitize(it)}""" }
    family_name?.let { result += """family_name=${sanitize(it)}""" }
    apple_user_id?.let { result += """apple_user_id=${sanitize(it)}""" }
    return result.joinToString(prefix = "IdentityTokenResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<IdentityTokenResponse> = IdentityTokenResponseAdapter(
        FieldEncoding.LENGTH_DELIMITED, 
        IdentityTokenResponse::class, 
        "type.googleapis.com/auth_mgmt.CreateSessionRequest.IdentityTokenResponse", 
        PROTO_3, 
        null, 
        "auth_mgmt.proto")
  }
}
