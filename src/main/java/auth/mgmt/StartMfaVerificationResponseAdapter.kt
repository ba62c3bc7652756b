/*
 * Encodes and decodes StartMfaVerificationResponse, mapping tag 1 to the empty-message
 * topt_challenge and tag 2 to the web_authn_challenge string. Unlike implicit-presence scalars,
 * both fields are written whenever non-null and skipped when null. This is how the oneof's chosen
 * branch is carried on the wire.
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

public class StartMfaVerificationResponseAdapter(
  encoding: FieldEncoding,
  type: KClass<StartMfaVerificationResponse>,
  typeUrl: String?,
  syntax: Syntax,
  identity: StartMfaVerificationResponse?,
  sourceFile: String?,
) : ProtoAdapter<StartMfaVerificationResponse>(encoding, type, typeUrl, syntax, identity,
    sourceFile) {
  override fun encode(writer: ProtoWriter, `value`: StartMfaVerificationResponse): Unit {
    // A non-null topt_challenge still costs two bytes: the key and a zero length.
    ProtoAdapter.EMPTY.encodeWithTag(writer, 1, value.topt_challenge)
    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.web_authn_challenge)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: StartMfaVerificationResponse): Unit {
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.web_authn_challenge)
    ProtoAdapter.EMPTY.encodeWithTag(writer, 1, value.topt_challenge)
  }

  override fun decode(reader: ProtoReader): StartMfaVerificationResponse {
    var topt_challenge: Unit? = null
    var web_authn_challenge: String? = null
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // A repeated tag 1 or 2 overwrites the earlier value. If neither tag appears, both stay
        // null and the result is an empty oneof.
        1 -> topt_challenge = ProtoAdapter.EMPTY.decode(reader)
        2 -> web_authn_challenge = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return StartMfaVerificationResponse(
      topt_challenge = topt_challenge,
      web_authn_challenge = web_authn_challenge,
      unknownFields = unknownFields
    )
  }

  /**
   * Example: a 20-character ASCII web_authn_challenge with topt_challenge null comes to 22 bytes,
   * plus any unknown bytes.
   */
  override fun encodedSize(`value`: StartMfaVerificationResponse): Int {
    var size = value.unknownFields.size
    size += ProtoAdapter.EMPTY.encodedSizeWithTag(1, value.topt_challenge)
    size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.web_authn_challenge)
    return size
  }

  /**
   * A null challenge stays null, a present empty-message challenge passes through EMPTY.redact,
   * and unknown fields are dropped.
   */
  override fun redact(`value`: StartMfaVerificationResponse): StartMfaVerificationResponse {
    val topt_challenge = value.topt_challenge
    val result = StartMfaVerificationResponse(
      topt_challenge = topt_challenge?.let { ProtoAdapter.EMPTY.redact(it) },
      web_authn_challenge = value.web_authn_challenge,
      unknownFields = ByteString.EMPTY
    )
    return result
  }
}
