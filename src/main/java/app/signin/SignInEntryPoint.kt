/*
 * One callback asks for sign-in and names its origin; VoiceMode is the only one.
 */
package app.signin

/** Where a sign-in was asked for. */
enum class SignInEntryPoint { VoiceMode }

/** Asks the user to sign in, from [SignInEntryPoint]. */
fun interface SignInCallbacks {
    fun onSignInRequired(entryPoint: SignInEntryPoint)
}
