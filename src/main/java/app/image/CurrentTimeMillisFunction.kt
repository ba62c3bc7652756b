/*
 * A singleton reference to System.currentTimeMillis for use wherever a () -> Long clock is needed.
 */
package app.image

import kotlin.jvm.internal.FunctionReferenceImpl

object CurrentTimeMillisFunction : FunctionReferenceImpl(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0), () -> Long {

    override fun invoke(): Long = System.currentTimeMillis()
}
