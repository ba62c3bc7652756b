/*
 * Represents a proto3 oneof response whose challenge is topt_challenge (an empty message mapped to
 * Unit), the string web_authn_challenge, or neither. Wire encoding lives in
 * StartMfaVerificationResponseAdapter and is reached through the companion ADAPTER. The
 * constructor enforces the oneof rule, so every instance, including decoded ones, holds at most
 * one challenge.
 */
package auth.mgmt

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class StartMfaVerificationResponse(
  public val topt_challenge: Unit?,
  public val web_authn_challenge: String?,
  unknownFields: ByteString,
) : Message<StartMfaVerificationResponse, Nothing>(ADAPTER, unknownFields) {
  init {
    // countNonNull counts the non-null arguments. If both are set it returns 2 and require throws
    // IllegalArgumentException, so decoded input that carries both tags 1 and 2 fails here.
    val msgs = countNonNull(topt_challenge, web_authn_challenge)
    require(msgs <= 1) {
      "At most one of topt_challenge, web_authn_challenge may be non-null"
    }
  }

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartMfaVerificationResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (topt_challenge != other.topt_challenge) return false
    if (web_authn_challenge != other.web_authn_challenge) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + (topt_challenge?.hashCode() ?: 0)
    result = result * 37 + (web_authn_challenge?.hashCode() ?: 0)
    hashCode = result
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty-message challenge has no content, so it prints as topt_challenge=kotlin.Unit.
    topt_challenge?.let { result += """topt_challenge=$it""" }
    web_authn_challenge?.let { result += """web_authn_challenge=${sanitize(it)}""" }
    return result.joinToString(prefix = "StartMfaVerificationResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StartMfaVerificationResponse> =
        StartMfaVerificationResponseAdapter(
        FieldEncoding.LENGTH_DELIMITED, 
        StartMfaVerificationResponse::class, 
        "type.googleapis.com/auth_mgmt.StartMfaVerificationResponse", 
        PROTO_3, 
        null, 
        "auth_mgmt.proto")
  }
}
