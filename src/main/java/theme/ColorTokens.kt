/*
 * AppThemeContent provides LightColorTokens or DarkColorTokens as this type, by the theme's
 * lightness.
 */
package theme

/** A set of eleven palette tones (app/theme/LightColorTokens.java, DarkColorTokens.java), as packed colours. */
interface ColorTokens {
    fun a(): Long
    fun b(): Long
    fun c(): Long
    fun d(): Long
    fun e(): Long
    fun f(): Long
    fun g(): Long
    fun h(): Long
    fun i(): Long
    fun j(): Long
    fun k(): Long
}
