/*
 * Value holder for five device strings; equality and copy cover all five.
 */
package app.device.info

data class DeviceInfo(
    val model: String,
    val release: String,
    val manufacturer: String,
    val brand: String,
    val product: String,
)
