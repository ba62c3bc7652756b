/*
 * Represents a signed-in user's session as an AuthRequest and derives subscription facts from an
 * optional subscriptions response. Construction first builds the pro tier set and the user's
 * AuthContext. The init block then picks the first qualifying subscription to fill productId and
 * subscriptionTierName. Requests send the session token as cookies. The has methods and
 * getSubscriptionNames rescan the raw list on every call instead of reusing the choice made at
 * construction.
 */
package app.auth.model

import java.time.Instant
import U.AuthContext
import melbedor.GetSubscriptionsResponse
import melbedor.Subscription
import melbedor.SubscriptionStatus
import melbedor.SubscriptionTier

class UserCredentials(
    @JvmField val userId: String,
    val sessionId: String,
    val token: String,
    val sessionStatus: SessionStatus,
    private val expirationTime: Instant?,
    private val xUserName: String?,
    private val email: String?,
    @JvmField val givenName: String?,
    @JvmField val familyName: String?,
    @JvmField val profileImage: String?,
    private val subscriptions: GetSubscriptionsResponse?
) : AuthRequest() {
    /**
     * The two tiers counted as pro. This initializer must stay above the init block, because
     * findActiveSubscription reads it during construction and would see an unset field if it came
     * later.
     */
    private val activeTiers: Set<SubscriptionTier> = setOf(SubscriptionTier.SUBSCRIPTION_TIER_GROK_PRO, SubscriptionTier.SUBSCRIPTION_TIER_SUPER_GROK_PRO)
    private val userIdentity: AuthContext = AuthContext(userId)
    // Given and family name joined by a space, or null when neither is set
    val fullName: String? = listOfNotNull(givenName, familyName).takeIf { it.isNotEmpty() }?.joinToString(" ")
    /**
     * Both are set only in init from the first qualifying subscription, and they stay null when
     * there is none.
     */
    val productId: String?
    val subscriptionTierName: String?

    constructor(
        userId: String,
        sessionId: String,
        token: String,
        sessionStatus: SessionStatus,
        expirationTime: Instant?
    ) : this(userId, sessionId, token, sessionStatus, expirationTime, null, null, null, null, null, null)

    /**
     * The chosen subscription has a pro tier and a non-null google entry, so tierName always finds
     * a name for it here. productId reads that entry's product_id.
     */
    init {
        val activeSubscription = this.findActiveSubscription(subscriptions)
        this.productId = activeSubscription?.google?.product_id
        this.subscriptionTierName = activeSubscription?.let { tierName(it) ?: null }
    }

    /**
     * Returns the first subscription in list order that is active, is in a pro tier and has a
     * google entry. A null response, a null list or no match yields null.
     */
    private fun findActiveSubscription(response: GetSubscriptionsResponse?): Subscription? {
        if (response == null) return null
        val subscriptionList = response.subscriptions
        if (subscriptionList == null) return null
        for (it in subscriptionList) {
            if (it.status == SubscriptionStatus.SUBSCRIPTION_STATUS_ACTIVE &&
                it.tier in this.activeTiers &&
                it.google != null) {
                return it
            }
        }
        return null
    }

    override fun getAuthContext(): AuthContext {
        return this.userIdentity
    }

    override fun getHeaders(): Map<String, String> {
        // Sends the same token under both cookie names; for example, token abc gives sso=abc;
        // sso-rw=abc.
        return mapOf("Cookie" to "sso=${this.token}; sso-rw=${this.token}")
    }

    override fun getUserId(): String? {
        return this.userId
    }

    /**
     * True when any active subscription is in the X_PREMIUM_PLUS tier. A missing or empty list
     * gives false.
     */
    fun hasXPremiumPlus(): Boolean {
        val subs = this.subscriptions?.subscriptions
        if (subs == null || subs.isEmpty()) return false
        for (i in subs) {
            if (i.status == SubscriptionStatus.SUBSCRIPTION_STATUS_ACTIVE && i.tier == SubscriptionTier.SUBSCRIPTION_TIER_X_PREMIUM_PLUS) {
                return true
            }
        }
        return false
    }

    /**
     * Unlike findActiveSubscription, this ignores the google entry. A pro subscription without
     * that entry therefore makes this true while productId stays null.
     */
    fun hasProSubscription(): Boolean {
        val subs = this.subscriptions?.subscriptions
        if (subs == null || subs.isEmpty()) return false
        for (i in subs) {
            if (i.status == SubscriptionStatus.SUBSCRIPTION_STATUS_ACTIVE && i.tier in this.activeTiers) {
                return true
            }
        }
        return false
    }

    /**
     * Joins the display names of active subscriptions in list order with ", " and drops INVALID
     * tiers. A missing list, or no named tier, gives null rather than an empty string. A tier that
     * tierName does not list throws here.
     */
    fun getSubscriptionNames(): String? {
        return this.subscriptions?.subscriptions
            ?.filter { it.status == SubscriptionStatus.SUBSCRIPTION_STATUS_ACTIVE }
            ?.mapNotNull { tierName(it) }
            ?.joinToString(", ")
            ?.takeIf { it.isNotBlank() }
    }

    /**
     * Compares only constructor fields. productId, subscriptionTierName and fullName are derived
     * from them, so they need no separate check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val other = other as? UserCredentials ?: return false
        if (this.userId != other.userId) return false
        if (this.sessionId != other.sessionId) return false
        if (this.token != other.token) return false
        if (this.sessionStatus != other.sessionStatus) return false
        if (this.expirationTime != other.expirationTime) return false
        if (this.xUserName != other.xUserName) return false
        if (this.email != other.email) return false
        if (this.givenName != other.givenName) return false
        if (this.familyName != other.familyName) return false
        if (this.profileImage != other.profileImage) return false
        if (this.subscriptions != other.subscriptions) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.userId.hashCode()
        result = result * 31 + this.sessionId.hashCode()
        result = result * 31 + this.token.hashCode()
        result = result * 31 + this.sessionStatus.hashCode()
        result = result * 31 + (this.expirationTime?.hashCode() ?: 0)
        result = result * 31 + (this.xUserName?.hashCode() ?: 0)
        result = result * 31 + (this.email?.hashCode() ?: 0)
        result = result * 31 + (this.givenName?.hashCode() ?: 0)
        result = result * 31 + (this.familyName?.hashCode() ?: 0)
        result = result * 31 + (this.profileImage?.hashCode() ?: 0)
        result = result * 31 + (this.subscriptions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserCredentials(userId=${this.userId}, sessionId=${this.sessionId}, token=${this.token}, sessionStatus=${this.sessionStatus}, expirationTime=${this.expirationTime}, xUserName=${this.xUserName}, email=${this.email}, givenName=${this.givenName}, familyName=${this.familyName}, profileImage=${this.profileImage}, subscriptions=${this.subscriptions})"
    }

    companion object {
        /**
         * Maps a tier to its display name and returns null for INVALID. Any other unlisted tier
         * throws NoWhenBranchMatchedException.
         */
        private fun tierName(subscription: Subscription): String? {
            return when (subscription.tier) {
                SubscriptionTier.SUBSCRIPTION_TIER_INVALID -> null
                SubscriptionTier.SUBSCRIPTION_TIER_GROK_PRO -> "SuperGrok"
                SubscriptionTier.SUBSCRIPTION_TIER_SUPER_GROK_PRO -> "SuperGrok Heavy"
                SubscriptionTier.SUBSCRIPTION_TIER_X_BASIC -> "X Premium Basic"
                SubscriptionTier.SUBSCRIPTION_TIER_X_PREMIUM -> "X Premium"
                SubscriptionTier.SUBSCRIPTION_TIER_X_PREMIUM_PLUS -> "X Premium+"
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
