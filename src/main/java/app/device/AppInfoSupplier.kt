/*
 * Builds device details from the Build fields, or formats a user-agent string from the owner's
 * stored device details, depending on the id given at construction.
 */
package app.device

import android.os.Build
import app.device.info.DeviceInfo
import app.util.sanitize

// Id 0 reads the device details from Build; any other id formats the user agent from them.
class AppInfoSupplier(private val owner: AppEnvironment, private val id: Int) : () -> Any {
   override fun invoke(): Any {
      when (this.id) {
         0 -> {
            val settings = owner.settings
            val model = Build.MODEL
            val release = Build.VERSION.RELEASE
            val manufacturer = Build.MANUFACTURER
            val brand = Build.BRAND
            val product = Build.PRODUCT
            return DeviceInfo(model, release, manufacturer, brand, product)
         }
         else -> {
            // Each field goes through sanitize before it is joined, and the model is used twice:
            // once after the fixed prefix and once inside the parentheses.
            val model = sanitize(owner.deviceInfo.model)
            val release = sanitize(owner.deviceInfo.release)
            val manufacturer = sanitize(owner.deviceInfo.manufacturer)
            val brand = sanitize(owner.deviceInfo.brand)
            val product = sanitize(owner.deviceInfo.product)
            // The result is the prefix, then model/release, then manufacturer;model;brand;product
            // in parentheses.
            return "GrokAppAndroid/1.0.9 (130) " + model + "/" + release + " (" + manufacturer + ";" + model + ";" + brand + ";" + product + ")"
         }
      }
   }
}
