/*
 * Two plain holders. One carries the providers a child factory draws its services from. The other
 * is the request a stack's first child is built with: the component context, route arguments and
 * child set, along with those services already resolved.
 */
package navchild

import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import androidx.core.app.NotificationManagerCompat
import callbacks.ChildSet
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.Lifecycle
import javax.inject.Provider
import route.NavArgs

/** What NavChildFactory builds its children with. */
class NavDeps(val providers: Providers) {
    class Providers(
        val database: Provider<SQLiteDatabase>,
        val lifecycle: Provider<Lifecycle>,
        val localNotificationManager: Provider<NotificationManagerCompat>,
        val handler: Provider<Handler>,
    )
}

/** A route stack's first child: its arguments, its ways onto the stack and its services. */
class NavRequest(
    val componentContext: ComponentContext,
    val args: NavArgs,
    val set: ChildSet,
    val database: SQLiteDatabase,
    val lifecycle: Lifecycle,
    val localNotificationManager: NotificationManagerCompat,
    val handler: Handler,
)
