/*
 * Models a proto3 request carrying a multi-factor device id and a domain, both plain strings that
 * default to empty. It also supplies an inline Wire ProtoAdapter registered under the message's
 * type URL. The adapter writes each non-empty field under its tag and then the preserved unknown
 * bytes. Decode rebuilds the message by reading tags in whatever order they arrive. Equality and
 * hashing cover both strings and the unknown bytes.
 */
package auth.mgmt

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class StartMfaVerificationRequest(
  public val multi_factor_device_id: String,
  public val domain: String,
  unknownFields: ByteString,
) : Message<StartMfaVerificationRequest, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartMfaVerificationRequest) return false
    // A message decoded from bytes that carry extra tags never equals one built from the same two
    // strings with ByteString.EMPTY.
    if (unknownFields != other.unknownFields) return false
    if (multi_factor_device_id != other.multi_factor_device_id) return false
    if (domain != other.domain) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result != 0) return result
    // Starts from the unknown-field hash and folds in each string with multiplier 37, in
    // declaration order, so swapping the two values changes the result.
    result = unknownFields.hashCode()
    result = result * 37 + multi_factor_device_id.hashCode()
    result = result * 37 + domain.hashCode()
    hashCode = result
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """multi_factor_device_id=${sanitize(multi_factor_device_id)}"""
    result += """domain=${sanitize(domain)}"""
    return result.joinToString(prefix = "StartMfaVerificationRequest{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StartMfaVerificationRequest> = object :
        ProtoAdapter<StartMfaVerificationRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      StartMfaVerificationRequest::class, 
      "type.googleapis.com/auth_mgmt.StartMfaVerificationRequest", 
      PROTO_3, 
      null, 
      "auth_mgmt.proto"
    ) {
      // Empty strings add nothing. A 10-character ASCII device id with an empty domain comes to 1
      // key byte, 1 length byte and 10 data bytes, 12 in total, plus any unknown bytes.
      public override fun encodedSize(value: StartMfaVerificationRequest): Int {
        var size = value.unknownFields.size
        if (value.multi_factor_device_id != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(1, value.multi_factor_device_id)
        if (value.domain != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.domain)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: StartMfaVerificationRequest): Unit {
        if (value.multi_factor_device_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.multi_factor_device_id)
        if (value.domain != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.domain)
        writer.writeBytes(value.unknownFields)
      }

      // Produces the same bytes as the forward encode, written back to front: unknown fields
      // first, then domain, then the device id.
      public override fun encode(writer: ReverseProtoWriter, `value`:
          StartMfaVerificationRequest): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.domain != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.domain)
        if (value.multi_factor_device_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.multi_factor_device_id)
      }

      public override fun decode(reader: ProtoReader): StartMfaVerificationRequest {
        var multi_factor_device_id: String = ""
        var domain: String = ""
        // Fields absent from the input keep their empty-string defaults. Unrecognized tags are
        // captured, in the order read, into the returned unknown-field bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> multi_factor_device_id = ProtoAdapter.STRING.decode(reader)
            2 -> domain = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StartMfaVerificationRequest(
          multi_factor_device_id = multi_factor_device_id,
          domain = domain,
          unknownFields = unknownFields
        )
      }

      // Returns a copy with the same two strings and no unknown fields.
      public override fun redact(`value`: StartMfaVerificationRequest): StartMfaVerificationRequest =
          StartMfaVerificationRequest(
        multi_factor_device_id = value.multi_factor_device_id,
        domain = value.domain,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
