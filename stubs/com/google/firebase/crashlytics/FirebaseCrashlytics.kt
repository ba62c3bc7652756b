// Stand-in for Firebase Crashlytics, which no registry here serves: keeps the log lines, custom keys
// and recorded exceptions in memory instead of sending them to the crash-reporting service.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val logs = mutableListOf<String>()
    val customKeys = mutableMapOf<String, String>()
    val recordedExceptions = mutableListOf<Throwable>()

    fun log(message: String) {
        logs += message
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun recordException(throwable: Throwable) {
        recordedExceptions += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        /**
         * Always returns the single instance, where Firebase throws if its default app is not
         * initialised.
         */
        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
