/*
 * A session is either active or still waiting for a second factor.
 */
package app.auth.model

enum class SessionStatus { ACTIVE, MFA_REQUIRED }
