/*
 * Only these two variants exist, so a when over them needs no else branch.
 */
package core

/** The build the app runs as: DEV turns on the test modes of the SDKs, PROD is the store build. */
enum class BuildVariant {
    DEV,
    PROD,
}
