/*
 * An AbstractStrategy variant that carries one URL; equality compares that URL.
 */
package app.offer

data class TermsAndCondition(val url: String) : AbstractStrategy()
