package app.bootstrap

import ai.x.grok.GrokApplication

import android.content.Context

import loaders.Loaders

import loading.Loader
import loading.LoaderFactory

/**
 * Builds the Loader with the fixed LoaderDefaults, plus loaderOptions and settings fetched with
 * get() from the application graph on every call.
 */
internal class RootComponentFactory(
    private val application: GrokApplication,
) : LoaderFactory {
    // The loader is built from the application graph; the passed context is not used.
    override fun newLoader(context: Context): Loader {
        val da = application.appGraph()
        return Loaders.create(
            da.appContext,
            LoaderDefaults,
            da.loaderOptions.get(),
            da.settings.get(),
        )
    }
}
