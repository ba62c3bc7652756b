package app.bootstrap

import ai.x.grok.GrokApplication

import android.content.Context

import user.component.DependencyFactory

import coil3.ImageLoader
import coil3.SingletonImageLoader

/**
 * Builds the Loader with the fixed AppConfig, plus the user graphs' provider and the credentials
 * repository fetched with get() from the application graph on every call.
 */
internal class RootComponentFactory(
    private val application: GrokApplication,
) : SingletonImageLoader.Factory {
    // The loader is built from the application graph; the passed context is not used.
    override fun newImageLoader(context: Context): ImageLoader {
        val appGraph = application.appGraph()
        return DependencyFactory.buildImageLoader(
            appGraph.context,
            AppConfig,
            appGraph.userComponentProvider.get(),
            appGraph.credentialsProvider.get(),
        )
    }
}
