/*
 * Answers Decompose's main-thread question by checking whether the calling thread is the thread of
 * Android's main looper.
 */
package ai.x.grok.main

import android.os.Looper
import com.arkivanov.decompose.InternalDecomposeApi
import com.arkivanov.decompose.mainthread.MainThreadChecker

/**
 * Decompose's main-thread check on Android. The build takes Decompose's JVM artifacts, whose
 * compose extension registers a Swing check; this one (registered in META-INF/services, ahead of
 * the libraries on the class path) checks Android's main looper instead.
 */
@OptIn(InternalDecomposeApi::class)
class AndroidMainThreadChecker : MainThreadChecker {
    override fun isMainThread(): Boolean = Looper.getMainLooper().isCurrentThread
}
