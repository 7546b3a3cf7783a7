/*
 * Maps one input object to an output object, with no types enforced.
 */
package app.transport;

public interface Transformer {
    Object apply(Object input);
}
