/*
 * Defines an immutable proto3 message that pairs an email with a clear-text password string, along
 * with the Wire ProtoAdapter that encodes and decodes it. Both fields default to the empty string.
 * The adapter leaves out any field equal to that default, and decode restores the default for any
 * field missing from the input. Unrecognized input fields are kept in unknownFields, written back
 * after the known fields, and included in equals and hashCode.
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

public class EmailAndPasswordRequest(
  public val email: String,
  public val clear_text_password: String,
  unknownFields: ByteString,
) : Message<EmailAndPasswordRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Throws on every call, so a changed copy has to be made by calling the constructor directly.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EmailAndPasswordRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (email != other.email) return false
    if (clear_text_password != other.clear_text_password) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field caches the first computed result. A computed value of zero is
    // stored but fails the check above, so it is recomputed on every call.
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + email.hashCode()
    result = result * 37 + clear_text_password.hashCode()
    hashCode = result
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """email=${sanitize(email)}"""
    result += """clear_text_password=${sanitize(clear_text_password)}"""
    return result.joinToString(prefix = "EmailAndPasswordRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EmailAndPasswordRequest> = object :
        ProtoAdapter<EmailAndPasswordRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      EmailAndPasswordRequest::class, 
      "type.googleapis.com/auth_mgmt.CreateSessionRequest.EmailAndPasswordRequest", 
      PROTO_3, 
      null, 
      "auth_mgmt.proto"
    ) {
      // Must agree byte for byte with encode. For example, email "a@b" with an empty password
      // costs one key byte, one length byte and three data bytes, 5 in total, plus any unknown
      // bytes.
      public override fun encodedSize(value: EmailAndPasswordRequest): Int {
        var size = value.unknownFields.size
        if (value.email != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.email)
        if (value.clear_text_password != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(2, value.clear_text_password)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: EmailAndPasswordRequest): Unit {
        if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email)
        if (value.clear_text_password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.clear_text_password)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end. Fields are therefore written in
      // descending tag order, which yields the same bytes as the forward encode: field 1, then
      // field 2, then unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: EmailAndPasswordRequest):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.clear_text_password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.clear_text_password)
        if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email)
      }

      public override fun decode(reader: ProtoReader): EmailAndPasswordRequest {
        var email: String = ""
        var clear_text_password: String = ""
        // If a tag repeats, the later value overwrites the earlier one. Any tag other than 1 or 2
        // is copied into the returned unknown-field bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> email = ProtoAdapter.STRING.decode(reader)
            2 -> clear_text_password = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EmailAndPasswordRequest(
          email = email,
          clear_text_password = clear_text_password,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: EmailAndPasswordRequest): EmailAndPasswordRequest =
          EmailAndPasswordRequest(
        email = value.email,
        clear_text_password = value.clear_text_password,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
