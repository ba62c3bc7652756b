/*
 * Converts IdentityTokenResponse messages to and from protobuf wire format and is installed as
 * that class's ADAPTER. provider (tag 1) and identity_token (tag 2) follow proto3 implicit
 * presence and are skipped when they hold UNSPECIFIED or the empty string. Tags 3 to 6 are written
 * whenever they are non-null, even when empty. The forward encode, the reverse encode and
 * encodedSize must stay in step so that length prefixes computed from encodedSize match the bytes
 * actually written.
 */
package auth.mgmt

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.reflect.KClass

public class IdentityTokenResponseAdapter(
  encoding: FieldEncoding,
  type: KClass<IdentityTokenResponse>,
  typeUrl: String?,
  syntax: Syntax,
  identity: IdentityTokenResponse?,
  sourceFile: String?,
) : ProtoAdapter<IdentityTokenResponse>(encoding, type, typeUrl, syntax, identity, sourceFile) {
  override fun encode(writer: ProtoWriter, `value`: IdentityTokenResponse): Unit {
    if (value.provider != AuthProvider.UNSPECIFIED) AuthProvider.ADAPTER.encodeWithTag(writer, 1,
        value.provider)
    if (value.identity_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
        value.identity_token)
    // A null value writes nothing here, so absence survives a round trip. An empty string is
    // written as a key followed by a zero length.
    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.email)
    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.given_name)
    ProtoAdapter.STRING.encodeWithTag(writer, 5, value.family_name)
    ProtoAdapter.STRING.encodeWithTag(writer, 6, value.apple_user_id)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Writes back to front, so unknown fields go first and tags run down from 6 to 1. The resulting
   * bytes match the forward encode above.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: IdentityTokenResponse): Unit {
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.STRING.encodeWithTag(writer, 6, value.apple_user_id)
    ProtoAdapter.STRING.encodeWithTag(writer, 5, value.family_name)
    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.given_name)
    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.email)
    if (value.identity_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
        value.identity_token)
    if (value.provider != AuthProvider.UNSPECIFIED) AuthProvider.ADAPTER.encodeWithTag(writer, 1,
        value.provider)
  }

  override fun decode(reader: ProtoReader): IdentityTokenResponse {
    var provider: AuthProvider = AuthProvider.UNSPECIFIED
    var identity_token: String = ""
    var email: String? = null
    var given_name: String? = null
    var family_name: String? = null
    var apple_user_id: String? = null
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // An enum number this build does not know leaves provider at its previous value. That
        // value is UNSPECIFIED unless an earlier tag 1 in the same input was decoded successfully.
        1 -> try {
          provider = AuthProvider.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          // Unrecognized enum values are kept as unknown fields.
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        2 -> identity_token = ProtoAdapter.STRING.decode(reader)
        3 -> email = ProtoAdapter.STRING.decode(reader)
        4 -> given_name = ProtoAdapter.STRING.decode(reader)
        5 -> family_name = ProtoAdapter.STRING.decode(reader)
        6 -> apple_user_id = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return IdentityTokenResponse(
      provider = provider,
      identity_token = identity_token,
      email = email,
      given_name = given_name,
      family_name = family_name,
      apple_user_id = apple_user_id,
      unknownFields = unknownFields
    )
  }

  /**
   * Example: provider UNSPECIFIED, identity_token "abc", email "" and the other strings null gives
   * 5 bytes for tag 2 plus 2 bytes for tag 3, 7 in all, plus any unknown bytes.
   */
  override fun encodedSize(`value`: IdentityTokenResponse): Int {
    var size = value.unknownFields.size
    if (value.provider != AuthProvider.UNSPECIFIED) size +=
        AuthProvider.ADAPTER.encodedSizeWithTag(1, value.provider)
    if (value.identity_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
        value.identity_token)
    size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.email)
    size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.given_name)
    size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.family_name)
    size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.apple_user_id)
    return size
  }

  /**
   * Copies every field unchanged and drops only the unknown-field bytes.
   */
  override fun redact(`value`: IdentityTokenResponse): IdentityTokenResponse = IdentityTokenResponse(
    provider = value.provider,
    identity_token = value.identity_token,
    email = value.email,
    given_name = value.given_name,
    family_name = value.family_name,
    apple_user_id = value.apple_user_id,
    unknownFields = ByteString.EMPTY
  )
}
