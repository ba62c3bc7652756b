/*
 * Tells whether an account is subscribed; comparing with true turns a null account into false.
 */
package account

import app.auth.model.UserCredentials

object AccountChecks {
    /** Whether [account], the signed-in user's (null for an anonymous user), holds a subscription. */
    fun isSubscribed(account: UserCredentials?): Boolean = account?.hasProSubscription() == true
}
