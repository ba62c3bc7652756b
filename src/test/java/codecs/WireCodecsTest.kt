/*
 * Checks the Wire protobuf adapters of several messages. Values must survive an encode and decode.
 * Bytes for fields a message does not know must be kept on decode and written back on encode.
 * withExtraVarint builds such bytes by appending one tagged varint after a message's own encoding.
 * Enum values are probed in two ways. Inside a message field, a value the enum lacks leaves the
 * field at its default and is kept as an unknown field. Through a hand-written enum adapter
 * directly, such a value throws.
 */
package codecs

import app.enums.User
import auth.mgmt.AuthProvider
import auth.mgmt.EmailAndPasswordRequest
import auth.mgmt.IdentityTokenResponse
import auth.mgmt.StartMfaVerificationRequest
import auth.mgmt.StartMfaVerificationResponse
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoWriter
import enums.CloudProvider
import enums.ConfirmationStatus
import java.time.Instant
import melbedor.AssetMetadata
import melbedor.AssetSource
import okio.Buffer
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class WireCodecsTest {
    /**
     * Relies on the equality of Wire-generated messages, which also compares unknown fields, so a
     * field lost in either direction fails the check.
     */
    private fun <T : Any> roundTrip(adapter: ProtoAdapter<T>, value: T) =
        assertEquals(value, adapter.decode(adapter.encode(value)))

    /** [message] followed by the varint field [tag] = [number], as a newer schema would send it. */
    private fun <T : Any> withExtraVarint(adapter: ProtoAdapter<T>, message: T, tag: Int, number: Int): ByteArray {
        val buffer = Buffer().write(adapter.encode(message))
        // Protobuf readers accept fields in any order and keep ones they do not recognise, so
        // appending one tagged field after the message's bytes still gives a valid message.
        ProtoAdapter.INT32.encodeWithTag(ProtoWriter(buffer), tag, number)
        return buffer.readByteArray()
    }

    @Test
    fun messagesRoundTrip() {
        // The five nanoseconds show that sub-second precision survives the round trip.
        val time = Instant.ofEpochSecond(1_700_000_000, 5)
        roundTrip(AssetMetadata.ADAPTER, AssetMetadata(
            asset_id = "a1", mime_type = "image/png", size_bytes = 42, create_time = time,
            aux_keys = mapOf("thumb" to "k2"), response_id = "", is_latest = true,
        ))
        roundTrip(User.ADAPTER, User(
            "u1", time, "a@b.c", "", "Ada", "Lovelace", "", "", "", "user", true, 3, null,
            listOf("read", "write"), "", null, "", "db", null, null, null, null, null, null, false, "", true,
            ByteString.EMPTY,
        ))
        roundTrip(EmailAndPasswordRequest.ADAPTER, EmailAndPasswordRequest("a@b.c", "secret", ByteString.EMPTY))
        roundTrip(IdentityTokenResponse.ADAPTER,
            IdentityTokenResponse(AuthProvider.GOOGLE_ANDROID, "token", "a@b.c", "", null, null, ByteString.EMPTY))
        roundTrip(StartMfaVerificationRequest.ADAPTER, StartMfaVerificationRequest("device-1", "example.test", ByteString.EMPTY))
        // One response holds only the Unit value and the other only the string, so both cases are
        // round-tripped.
        roundTrip(StartMfaVerificationResponse.ADAPTER, StartMfaVerificationResponse(Unit, null, ByteString.EMPTY))
        roundTrip(StartMfaVerificationResponse.ADAPTER, StartMfaVerificationResponse(null, "challenge", ByteString.EMPTY))
    }

    @Test
    fun unknownEnumValueIsKeptAsUnknownField() {
        val asset = AssetMetadata(asset_id = "a1")
        // The appended value is one that the field's enum does not define. The field reads as its
        // default, SOURCE_ANY, and the value stays among the unknown fields.
        val bytes = withExtraVarint(AssetMetadata.ADAPTER, asset, 13, 9)
        val decoded = AssetMetadata.ADAPTER.decode(bytes)
        assertEquals(AssetSource.SOURCE_ANY, decoded.source)
        // Re-encoding gives back the input byte for byte, so the unknown value is written out
        // again.
        assertEquals(bytes.toList(), AssetMetadata.ADAPTER.encode(decoded).toList())

        val token = IdentityTokenResponse(AuthProvider.UNSPECIFIED, "t", null, null, null, null, ByteString.EMPTY)
        val tokenBytes = withExtraVarint(IdentityTokenResponse.ADAPTER, token, 1, 9)
        // The same holds for the provider field: it stays at UNSPECIFIED rather than failing the
        // decode.
        assertEquals(AuthProvider.UNSPECIFIED, IdentityTokenResponse.ADAPTER.decode(tokenBytes).provider)

        // The hand-written enum adapters know no other values.
        assertThrows(ProtoAdapter.EnumConstantNotFoundException::class.java) { CloudProvider.ADAPTER.decode(byteArrayOf(5)) }
        assertEquals(ConfirmationStatus.CONFIRMED, ConfirmationStatus.ADAPTER.decode(byteArrayOf(2)))
    }

    @Test
    fun unknownFieldsSurviveAReEncode() {
        val request = EmailAndPasswordRequest("a@b.c", "pw", ByteString.EMPTY)
        // The field with tag 99 is unknown to EmailAndPasswordRequest, so the value 7 goes into
        // unknown fields while email reads as before.
        val bytes = withExtraVarint(EmailAndPasswordRequest.ADAPTER, request, 99, 7)
        val decoded = EmailAndPasswordRequest.ADAPTER.decode(bytes)
        assertEquals("a@b.c", decoded.email)
        assertEquals(bytes.toList(), EmailAndPasswordRequest.ADAPTER.encode(decoded).toList())

        // Every field is null, empty or false, so the appended field is the only content beyond
        // these defaults.
        val user = User("u1", null, "", "", "", "", "", "", "", "", false, 0, null, emptyList(), "", null, null, "",
            null, null, null, null, null, null, false, null, false, ByteString.EMPTY)
        val userBytes = withExtraVarint(User.ADAPTER, user, 99, 7)
        assertEquals(userBytes.toList(), User.ADAPTER.encode(User.ADAPTER.decode(userBytes)).toList())
    }
}
