/*
 * Holds one immutable account record as a Wire proto3 message and supplies its value semantics.
 * Field values come in through the constructor, the repeated acl_strings list is copied once into
 * aclStrings, and the companion ADAPTER is handed to the Message base class together with
 * unknownFields. equals, hashCode and toString each walk the same fields in declaration order. A
 * field added to the constructor must therefore be added to all three, or equal records may hash
 * differently and print incompletely.
 */
package app.enums

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import java.time.Instant
import okio.ByteString

/**
 * The non-null strings, booleans and int are plain proto3 scalars, while the Instant? and String?
 * fields can be absent. unknownFields keeps bytes that were not mapped to any declared field, and
 * it takes part in equality and hashing.
 */
class User(
    val user_id: String,
    val createTime: Instant?,
    val email: String,
    val profile_image: String,
    val given_name: String,
    val family_name: String,
    val x_subscription_type: String,
    val x_user_id: String,
    val x_username: String,
    val role: String,
    val emailConfirmed: Boolean,
    val tosAcceptedVersion: Int,
    val blockedReason: String?,       // absent vs empty
    acl_strings: List<String>,
    val session_tier_id: String,
    val birthDate: Instant?,
    val emailDomain: String?,
    val grok_db: String,
    val deleteTime: Instant?,
    val vercelAvatarUrl: String?,
    val vercelEmail: String?,
    val vercelId: String?,
    val vercelName: String?,
    val vercelRole: String?,
    val hasPassword: Boolean,
    val googleEmail: String?,
    val emailSubscribed: Boolean,
    unknownFields: ByteString,
) : Message<User, Nothing>(ADAPTER, unknownFields) {

    /**
     * Copied with immutableCopyOf under the proto field name, so later changes to the caller's
     * list cannot reach this message. The constructor parameter itself is not kept as a property.
     */
    val aclStrings: List<String> = immutableCopyOf("acl_strings", acl_strings)

    /**
     * Always throws, so a changed copy of a User has to be made through the constructor rather
     * than through a builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is User) return false
        // unknownFields is compared before any declared field, so two records with the same known
        // values still differ if they carried different unrecognized bytes.
        if (unknownFields != other.unknownFields) return false
        if (user_id != other.user_id) return false
        if (createTime != other.createTime) return false
        if (email != other.email) return false
        if (profile_image != other.profile_image) return false
        if (given_name != other.given_name) return false
        if (family_name != other.family_name) return false
        if (x_subscription_type != other.x_subscription_type) return false
        if (x_user_id != other.x_user_id) return false
        if (x_username != other.x_username) return false
        if (role != other.role) return false
        if (emailConfirmed != other.emailConfirmed) return false
        if (tosAcceptedVersion != other.tosAcceptedVersion) return false
        if (blockedReason != other.blockedReason) return false
        // This is list equality, so the order of the ACL strings and any duplicates both matter.
        if (aclStrings != other.aclStrings) return false
        if (session_tier_id != other.session_tier_id) return false
        if (birthDate != other.birthDate) return false
        if (emailDomain != other.emailDomain) return false
        if (grok_db != other.grok_db) return false
        if (deleteTime != other.deleteTime) return false
        if (vercelAvatarUrl != other.vercelAvatarUrl) return false
        if (vercelEmail != other.vercelEmail) return false
        if (vercelId != other.vercelId) return false
        if (vercelName != other.vercelName) return false
        if (vercelRole != other.vercelRole) return false
        if (hasPassword != other.hasPassword) return false
        if (googleEmail != other.googleEmail) return false
        return emailSubscribed == other.emailSubscribed
    }

    override fun hashCode(): Int {
        // hashCode is the cache field on the Message base, and 0 means it has not been computed
        // yet. A record whose hash really comes out as 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, with nulls counting as 0.
            // For example, a running value of 2 followed by a field hash of 5 gives 2 * 37 + 5 =
            // 79, and Int overflow wraps silently.
            result = result * 37 + user_id.hashCode()
            result = result * 37 + (createTime?.hashCode() ?: 0)
            result = result * 37 + email.hashCode()
            result = result * 37 + profile_image.hashCode()
            result = result * 37 + given_name.hashCode()
            result = result * 37 + family_name.hashCode()
            result = result * 37 + x_subscription_type.hashCode()
            result = result * 37 + x_user_id.hashCode()
            result = result * 37 + x_username.hashCode()
            result = result * 37 + role.hashCode()
            result = result * 37 + emailConfirmed.hashCode()
            result = result * 37 + tosAcceptedVersion.hashCode()
            result = result * 37 + (blockedReason?.hashCode() ?: 0)
            result = result * 37 + aclStrings.hashCode()
            result = result * 37 + session_tier_id.hashCode()
            result = result * 37 + (birthDate?.hashCode() ?: 0)
            result = result * 37 + (emailDomain?.hashCode() ?: 0)
            result = result * 37 + grok_db.hashCode()
            result = result * 37 + (deleteTime?.hashCode() ?: 0)
            result = result * 37 + (vercelAvatarUrl?.hashCode() ?: 0)
            result = result * 37 + (vercelEmail?.hashCode() ?: 0)
            result = result * 37 + (vercelId?.hashCode() ?: 0)
            result = result * 37 + (vercelName?.hashCode() ?: 0)
            result = result * 37 + (vercelRole?.hashCode() ?: 0)
            result = result * 37 + hasPassword.hashCode()
            result = result * 37 + (googleEmail?.hashCode() ?: 0)
            result = result * 37 + emailSubscribed.hashCode()
            // The value can be cached because every field is a val and aclStrings is an immutable
            // copy, so it cannot change after construction.
            hashCode = result
        }
        return result
    }

    /**
     * Labels use the proto snake_case field names. Strings pass through sanitize, while Instants,
     * booleans and ints are printed directly. Null optional fields are left out entirely, so an
     * absent value shows only as a missing label.
     */
    override fun toString(): String = buildList {
        add("user_id=${sanitize(user_id)}")
        createTime?.also { add("create_time=$it") }
        add("email=${sanitize(email)}")
        add("profile_image=${sanitize(profile_image)}")
        add("given_name=${sanitize(given_name)}")
        add("family_name=${sanitize(family_name)}")
        add("x_subscription_type=${sanitize(x_subscription_type)}")
        add("x_user_id=${sanitize(x_user_id)}")
        add("x_username=${sanitize(x_username)}")
        add("role=${sanitize(role)}")
        add("email_confirmed=$emailConfirmed")
        add("tos_accepted_version=$tosAcceptedVersion")
        blockedReason?.also { add("blocked_reason=${sanitize(it)}") }
        // An empty ACL list is omitted the same way a null optional is, so an empty list and an
        // absent list print alike.
        if (aclStrings.isNotEmpty()) add("acl_strings=${sanitize(aclStrings)}")
        add("session_tier_id=${sanitize(session_tier_id)}")
        birthDate?.also { add("birth_date=$it") }
        emailDomain?.also { add("email_domain=${sanitize(it)}") }
        add("grok_db=${sanitize(grok_db)}")
        deleteTime?.also { add("delete_time=$it") }
        vercelAvatarUrl?.also { add("vercel_avatar_url=${sanitize(it)}") }
        vercelEmail?.also { add("vercel_email=${sanitize(it)}") }
        vercelId?.also { add("vercel_id=${sanitize(it)}") }
        vercelName?.also { add("vercel_name=${sanitize(it)}") }
        vercelRole?.also { add("vercel_role=${sanitize(it)}") }
        add("has_password=$hasPassword")
        googleEmail?.also { add("google_email=${sanitize(it)}") }
        add("email_subscribed=$emailSubscribed")
    }.joinToString(prefix = "User{", separator = ", ", postfix = "}")

    companion object {
        // @JvmField exposes ADAPTER as a static field for Java callers. It is built with
        // length-delimited encoding, proto3 syntax and the proto file name, and the constructor
        // passes it to Message for every instance.
        @JvmField
        val ADAPTER: UserAdapter = UserAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            User::class,
            "type.googleapis.com/prod_auth.User",
            Syntax.PROTO_3,
            null,
            "prod_auth.proto",
        )
    }
}
