/*
 * Wraps another iterator, casting each element to String and refusing removal.
 */
package app.analytics6;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    /**
     * Must be assigned before use; hasNext and next throw NullPointerException while it is null.
     */
    public Iterator iterator;

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // A non-String element throws ClassCastException here.
        return (String) this.iterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Removal is refused even when the wrapped iterator supports it.
        throw new UnsupportedOperationException("Remove not supported");
    }
}
