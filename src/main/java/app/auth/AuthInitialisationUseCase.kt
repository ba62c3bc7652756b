/*
 * One suspending hook that backend calls await before sending a request.
 */
package app.auth

/** Makes sure that credentials (a session or an anonymous user) exist before a backend call. */
fun interface AuthInitialisationUseCase {
    suspend fun initialise()
}
