package app.ui

import app.auth.model.AuthRequest
import app.auth.model.UserCredentials

/** Whether [account] is a signed-in user rather than an anonymous one. */
fun isSignedIn(account: AuthRequest?) = account is UserCredentials
