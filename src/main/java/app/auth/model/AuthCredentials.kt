package app.auth.model

/** The result of a sign-in step. */
interface AuthCredentials
