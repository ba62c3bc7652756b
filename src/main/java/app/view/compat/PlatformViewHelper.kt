/*
 * Thin wrappers that call newer Android framework APIs directly with NewApi lint suppressed,
 * covering device contexts, velocity and fling limits, accessibility data sensitivity, line height
 * with a unit, and predictive back events. Each function forwards its arguments unchanged and
 * returns the platform result, so the API-level check is left to callers.
 */
package app.view.compat

import android.annotation.SuppressLint
import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import android.window.BackEvent

object PlatformViewHelper {
    @SuppressLint("NewApi")
    fun contextDeviceId(context: Context) = context.deviceId

    @SuppressLint("NewApi")
    fun deviceContextFor(context: Context, id: Int) = context.createDeviceContext(id)

    /**
     * Returns the same value as contextDeviceId.
     */
    @SuppressLint("NewApi")
    fun deviceIdOfContext(context: Context) = context.deviceId

    @SuppressLint("NewApi")
    fun axisVelocity(tracker: android.view.VelocityTracker, axis: Int) = tracker.getAxisVelocity(axis)

    /**
     * Whatever their names here, the three ints pass straight through as the platform's
     * inputDeviceId, axis and source arguments.
     */
    @SuppressLint("NewApi")
    fun maxFlingVelocity(c: android.view.ViewConfiguration, flingType: Int, multiplier: Int, itemCount: Int) =
        c.getScaledMaximumFlingVelocity(flingType, multiplier, itemCount)

    @SuppressLint("NewApi")
    fun minFlingVelocity(c: android.view.ViewConfiguration, flingType: Int, multiplier: Int, itemCount: Int) =
        c.getScaledMinimumFlingVelocity(flingType, multiplier, itemCount)

    @SuppressLint("NewApi")
    fun setDataSensitive(event: AccessibilityEvent, isSensitive: Boolean) {
        event.setAccessibilityDataSensitive(isSensitive)
    }

    @SuppressLint("NewApi")
    fun setLineHeightSp(textView: TextView, unit: Int, value: Float) {
        textView.setLineHeight(unit, value)
    }

    @SuppressLint("NewApi")
    fun backProgress(backEvent: BackEvent) = backEvent.progress

    @SuppressLint("NewApi")
    fun backSwipeEdge(backEvent: BackEvent) = backEvent.swipeEdge

    @SuppressLint("NewApi")
    fun backTouchX(backEvent: BackEvent) = backEvent.touchX

    @SuppressLint("NewApi")
    fun backTouchY(backEvent: BackEvent) = backEvent.touchY
}
