/*
 * Declares three route-child factories: one keeps a data repository, one an HTTP client holder,
 * and one nothing.
 */
package app.nav

import app.data.DataRepository
import app.http.HttpClientHolder

// Route-child factories that the app graph builds (DependencyFactory kinds 7, 9 and 11) and that no
// route of the program opens yet: they hold only what they are built with.

internal class TabChildFactory(val repository: DataRepository)

internal class PanelChildFactory(val httpClient: HttpClientHolder)

internal class DefaultChildFactory
