package app.lifecycle

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.LifecycleOwner

/** A screen's lifecycle callbacks, subscribed to its component's lifecycle. */
interface ScreenLifecycleObserver : Lifecycle.Callbacks

/** A screen component whose lifecycle the observers follow. */
interface ScreenLifecycleOwner : LifecycleOwner
