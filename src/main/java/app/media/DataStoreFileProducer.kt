/*
 * Builds per-user DataStore file paths under the app's files directory.
 */
package app.media

import android.content.Context
import app.user.UserId
import java.io.File

/** Makes the paths of one user's DataStore files: each user has a folder of their own. */
class DataStoreFileProducer(private val context: Context, private val userId: UserId) {
    /**
     * For the name "model" this gives files/datastore/<user id>/model.preferences_pb.
     */
    fun file(name: String): File = File(context.filesDir, "datastore/${userId.value}/$name.preferences_pb")
}
