/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package app.transport.runtime;

public abstract class TransportRuntimeComponent
{
}
