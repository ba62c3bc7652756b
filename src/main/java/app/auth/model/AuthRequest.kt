/*
 * Abstract source of a call's auth context, HTTP headers and user id; subclasses supply all three.
 */
package app.auth.model

import U.AuthContext

/** The credentials that backend calls are made with. */
abstract class AuthRequest {
    abstract fun getAuthContext(): AuthContext

    abstract fun getHeaders(): Map<String, String>

    abstract fun getUserId(): String?
}
