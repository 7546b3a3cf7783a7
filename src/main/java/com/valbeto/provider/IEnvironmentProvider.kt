/*
 * Exposes the running build as a BuildVariant through one read-only property.
 */
package com.valbeto.provider

import core.BuildVariant

/** The application tells which build it runs as. */
interface IEnvironmentProvider {
    val environment: BuildVariant
}
