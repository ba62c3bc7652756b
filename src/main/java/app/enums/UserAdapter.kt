/*
 * Converts the User message to and from protobuf bytes for Wire. encodedSize and encode walk the
 * same fields with the same skip tests, so the size reported matches the bytes written. decode
 * reads tags in any order into locals set to defaults and builds one User at the end. Tags it
 * doesn't know are kept as raw bytes and written back after the known fields, so they survive a
 * decode followed by an encode.
 */
package app.enums

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Adapter of [User]. The schema's field numbers did not survive, so fields are numbered 1 to 27 in
 * the order the message declares them. Plain fields are omitted at their proto3 default; nullable
 * ones are written whenever set.
 */
class UserAdapter(
  encoding: FieldEncoding,
  type: KClass<User>,
  typeUrl: String?,
  syntax: Syntax,
  identity: User?,
  sourceFile: String?,
) : ProtoAdapter<User>(encoding, type, typeUrl, syntax, identity, sourceFile) {
  /**
   * Must mirror encode test for test: Wire uses this size for length prefixes, so a mismatch
   * yields a prefix that disagrees with the bytes.
   */
  override fun encodedSize(`value`: User): Int {
    // Starts from the unknown fields because encode appends them too.
    var size = value.unknownFields.size
    // E.g. user_id "ab" gives a key byte 10, a length byte and two bytes of text, 4 in all.
    if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
    // There is no default test here: a non-null time is always counted as a nested Timestamp
    // message, even at epoch zero.
    size += ProtoAdapter.INSTANT.encodedSizeWithTag(2, value.createTime)
    if (value.email != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.email)
    if (value.profile_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.profile_image)
    if (value.given_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.given_name)
    if (value.family_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.family_name)
    if (value.x_subscription_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.x_subscription_type)
    if (value.x_user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.x_user_id)
    if (value.x_username != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.x_username)
    if (value.role != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.role)
    // false is the proto3 default and is skipped; true gives key byte 88 plus one value byte, 2 in
    // all.
    if (value.emailConfirmed != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.emailConfirmed)
    // E.g. 5 takes 2 bytes; a negative value is sign-extended to ten value bytes, 11 in all.
    if (value.tosAcceptedVersion != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.tosAcceptedVersion)
    size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.blockedReason)
    // Each element gets its own key, so ["a", "bc"] gives 3 + 4 = 7, and an empty list adds 0.
    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(14, value.aclStrings)
    if (value.session_tier_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.session_tier_id)
    // From field 16 on, the key needs two bytes (16 << 3 | 2 = 130), one more than field 15 needs.
    size += ProtoAdapter.INSTANT.encodedSizeWithTag(16, value.birthDate)
    size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.emailDomain)
    if (value.grok_db != "") size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.grok_db)
    size += ProtoAdapter.INSTANT.encodedSizeWithTag(19, value.deleteTime)
    size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.vercelAvatarUrl)
    size += ProtoAdapter.STRING.encodedSizeWithTag(21, value.vercelEmail)
    size += ProtoAdapter.STRING.encodedSizeWithTag(22, value.vercelId)
    size += ProtoAdapter.STRING.encodedSizeWithTag(23, value.vercelName)
    size += ProtoAdapter.STRING.encodedSizeWithTag(24, value.vercelRole)
    if (value.hasPassword != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(25, value.hasPassword)
    size += ProtoAdapter.STRING.encodedSizeWithTag(26, value.googleEmail)
    if (value.emailSubscribed != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(27, value.emailSubscribed)
    return size
  }

  /**
   * Writes fields in number order; the bytes match encodedSize only while both keep identical
   * conditions.
   */
  override fun encode(writer: ProtoWriter, `value`: User) {
    if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
    // As in encodedSize, the time is written whenever it is set, with no default test.
    ProtoAdapter.INSTANT.encodeWithTag(writer, 2, value.createTime)
    if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.email)
    if (value.profile_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.profile_image)
    if (value.given_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.given_name)
    if (value.family_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.family_name)
    if (value.x_subscription_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.x_subscription_type)
    if (value.x_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.x_user_id)
    if (value.x_username != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.x_username)
    if (value.role != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.role)
    // Left out when false, and decode restores false when tag 11 is absent.
    if (value.emailConfirmed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.emailConfirmed)
    // 0 is skipped, and decode restores 0 when tag 12 is absent.
    if (value.tosAcceptedVersion != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.tosAcceptedVersion)
    // A non-null empty reason is still written, so "" and null stay distinct after a round trip.
    ProtoAdapter.STRING.encodeWithTag(writer, 13, value.blockedReason)
    // Strings are not packed, so each element is written with its own tag 14.
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 14, value.aclStrings)
    if (value.session_tier_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.session_tier_id)
    ProtoAdapter.INSTANT.encodeWithTag(writer, 16, value.birthDate)
    ProtoAdapter.STRING.encodeWithTag(writer, 17, value.emailDomain)
    if (value.grok_db != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.grok_db)
    ProtoAdapter.INSTANT.encodeWithTag(writer, 19, value.deleteTime)
    ProtoAdapter.STRING.encodeWithTag(writer, 20, value.vercelAvatarUrl)
    ProtoAdapter.STRING.encodeWithTag(writer, 21, value.vercelEmail)
    ProtoAdapter.STRING.encodeWithTag(writer, 22, value.vercelId)
    ProtoAdapter.STRING.encodeWithTag(writer, 23, value.vercelName)
    ProtoAdapter.STRING.encodeWithTag(writer, 24, value.vercelRole)
    if (value.hasPassword != false) ProtoAdapter.BOOL.encodeWithTag(writer, 25, value.hasPassword)
    ProtoAdapter.STRING.encodeWithTag(writer, 26, value.googleEmail)
    if (value.emailSubscribed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 27, value.emailSubscribed)
    // The raw unknown bytes go last, exactly as decode kept them.
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Any field missing from the bytes keeps its start value: "" for plain strings, null for
   * nullable ones, and false or 0 for the rest.
   */
  override fun decode(reader: ProtoReader): User {
    var user_id: String = ""
    // Nullable times start as null, so an absent tag 2 leaves createTime null rather than a zero
    // time.
    var createTime: Instant? = null
    var email: String = ""
    var profile_image: String = ""
    var given_name: String = ""
    var family_name: String = ""
    var x_subscription_type: String = ""
    var x_user_id: String = ""
    var x_username: String = ""
    var role: String = ""
    var emailConfirmed: Boolean = false
    var tosAcceptedVersion: Int = 0
    var blockedReason: String? = null
    // Grows by one for each tag 14 seen, in wire order.
    val aclStrings = mutableListOf<String>()
    var session_tier_id: String = ""
    var birthDate: Instant? = null
    var emailDomain: String? = null
    var grok_db: String = ""
    var deleteTime: Instant? = null
    var vercelAvatarUrl: String? = null
    var vercelEmail: String? = null
    var vercelId: String? = null
    var vercelName: String? = null
    var vercelRole: String? = null
    var hasPassword: Boolean = false
    var googleEmail: String? = null
    var emailSubscribed: Boolean = false
    // forEachTag loops to the end of the message and returns what readUnknownField collected.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // A scalar tag seen twice keeps the later value: "a" then "b" leaves "b".
        1 -> user_id = ProtoAdapter.STRING.decode(reader)
        2 -> createTime = ProtoAdapter.INSTANT.decode(reader)
        3 -> email = ProtoAdapter.STRING.decode(reader)
        4 -> profile_image = ProtoAdapter.STRING.decode(reader)
        5 -> given_name = ProtoAdapter.STRING.decode(reader)
        6 -> family_name = ProtoAdapter.STRING.decode(reader)
        7 -> x_subscription_type = ProtoAdapter.STRING.decode(reader)
        8 -> x_user_id = ProtoAdapter.STRING.decode(reader)
        9 -> x_username = ProtoAdapter.STRING.decode(reader)
        10 -> role = ProtoAdapter.STRING.decode(reader)
        11 -> emailConfirmed = ProtoAdapter.BOOL.decode(reader)
        12 -> tosAcceptedVersion = ProtoAdapter.INT32.decode(reader)
        // A present empty string decodes to "", not null.
        13 -> blockedReason = ProtoAdapter.STRING.decode(reader)
        14 -> aclStrings.add(ProtoAdapter.STRING.decode(reader))
        15 -> session_tier_id = ProtoAdapter.STRING.decode(reader)
        16 -> birthDate = ProtoAdapter.INSTANT.decode(reader)
        17 -> emailDomain = ProtoAdapter.STRING.decode(reader)
        18 -> grok_db = ProtoAdapter.STRING.decode(reader)
        19 -> deleteTime = ProtoAdapter.INSTANT.decode(reader)
        20 -> vercelAvatarUrl = ProtoAdapter.STRING.decode(reader)
        21 -> vercelEmail = ProtoAdapter.STRING.decode(reader)
        22 -> vercelId = ProtoAdapter.STRING.decode(reader)
        23 -> vercelName = ProtoAdapter.STRING.decode(reader)
        24 -> vercelRole = ProtoAdapter.STRING.decode(reader)
        25 -> hasPassword = ProtoAdapter.BOOL.decode(reader)
        26 -> googleEmail = ProtoAdapter.STRING.decode(reader)
        27 -> emailSubscribed = ProtoAdapter.BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // Built only after the whole message is read, so no partly filled User escapes if decoding
    // throws.
    return User(
      user_id = user_id,
      createTime = createTime,
      email = email,
      profile_image = profile_image,
      given_name = given_name,
      family_name = family_name,
      x_subscription_type = x_subscription_type,
      x_user_id = x_user_id,
      x_username = x_username,
      role = role,
      emailConfirmed = emailConfirmed,
      tosAcceptedVersion = tosAcceptedVersion,
      blockedReason = blockedReason,
      acl_strings = aclStrings,
      session_tier_id = session_tier_id,
      birthDate = birthDate,
      emailDomain = emailDomain,
      grok_db = grok_db,
      deleteTime = deleteTime,
      vercelAvatarUrl = vercelAvatarUrl,
      vercelEmail = vercelEmail,
      vercelId = vercelId,
      vercelName = vercelName,
      vercelRole = vercelRole,
      hasPassword = hasPassword,
      googleEmail = googleEmail,
      emailSubscribed = emailSubscribed,
      unknownFields = unknownFields,
    )
  }

  override fun redact(`value`: User): User = throw UnsupportedOperationException()
}
