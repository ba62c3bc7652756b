// Stand-in for the support-chat SDK (io.intercom.android.sdk), which no registry here serves: only
// the member the app calls. present() would open the support messenger; with no support service
// here, it counts the openings.
package io.intercom.android.sdk

class Intercom private constructor() {
    var presented = 0
        private set

    fun present() {
        presented++
    }

    companion object {
        private val client = Intercom()

        @JvmStatic
        fun client(): Intercom = client
    }
}
