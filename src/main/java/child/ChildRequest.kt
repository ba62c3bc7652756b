/*
 * Gathers what a child screen opened on an id is built with, and draws that screen. ChildDeps
 * holds providers for the Android and network services. ChildRequest holds the resolved instances
 * together with the component context, the popper and the args. ChildScreen shows the id from the
 * args and offers two actions through the popper: going back, and removing the route by its args.
 */
package child

import android.app.backup.BackupManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import ai.x.grok.R
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.Lifecycle
import javax.inject.Provider
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import popper.ChildPopper
import route.ChildArgs

/** What ChildFactory builds its children with. */
class ChildDeps(val providers: Providers) {
    /**
     * Each field is a provider, so its service is resolved when a child is built rather than when
     * ChildDeps is.
     */
    class Providers(
        val appContext: Provider<Context>,
        val handler: Provider<Handler>,
        val db: Provider<SQLiteDatabase>,
        val lifecycle: Provider<Lifecycle>,
        val localDatabaseBackup: Provider<BackupManager>,
        val localNotificationManager: Provider<NotificationManagerCompat>,
        val httpClient: Provider<OkHttpClient>,
        val httpUrl: Provider<HttpUrl>,
    )
}

/** A child opened on an id, with the services it was built with. */
class ChildRequest(
    val componentContext: ComponentContext,
    val popper: ChildPopper,
    val args: ChildArgs,
    val appContext: Context,
    val handler: Handler,
    val db: SQLiteDatabase,
    val lifecycle: Lifecycle,
    val localDatabaseBackup: BackupManager,
    val localNotificationManager: NotificationManagerCompat,
    val httpClient: OkHttpClient,
    val httpUrl: HttpUrl,
)

/** The child's screen: the id it was opened on; back pops it, close removes its route. */
@Composable
fun ChildScreen(request: ChildRequest, modifier: Modifier) {
    Column(modifier.padding(16.dp)) {
        // The args id fills the title's format argument.
        Text(stringResource(R.string.route_child_title, request.args.id))
        // Back goes through the popper's back action, while close below removes this child's route
        // by its args.
        Text(stringResource(R.string.route_back), Modifier.clickable { request.popper.onBack() }.padding(8.dp))
        // Each clickable comes before its padding, so the padding is part of the tap area.
        Text(stringResource(R.string.route_close), Modifier.clickable { request.popper.onRemove(request.args) }.padding(8.dp))
    }
}
