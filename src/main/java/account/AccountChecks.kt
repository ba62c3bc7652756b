package account

import app.auth.model.UserCredentials

/** The signed-in user's account, null for an anonymous user. */
typealias AccountInfo = UserCredentials?

object AccountChecks {
    /** Whether [account] holds a subscription. */
    fun isSubscribed(account: AccountInfo): Boolean = account?.hasProSubscription() == true
}
