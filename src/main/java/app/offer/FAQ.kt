/*
 * An AbstractStrategy variant that carries one URL; equality compares that URL.
 */
package app.offer

data class FAQ(val url: String) : AbstractStrategy()
