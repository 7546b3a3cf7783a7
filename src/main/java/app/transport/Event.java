/*
 * Immutable value that bundles a payload, a Priority and an optional ProductData, with equality
 * over all three. payload and priority are dereferenced in equals and hashCode, so they must not
 * be null; productData may be null.
 */
package app.transport;

public final class Event {
    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public Event(Object payload, Priority priority, ProductData productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object obj) {
        ProductData productData;
        ProductData productData2;
        if (obj == this) {
            return true;
        }
        if (obj instanceof Event) {
            Event event = (Event) obj;
            event.getClass();
            // productData matches when both sides are the same reference, including both null, or
            // when equals holds.
            if (this.payload.equals(event.payload) && this.priority.equals(event.priority) && ((productData = this.productData) == (productData2 = event.productData) || (productData != null && productData.equals(productData2)))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field's hash, so field order
        // changes the result. The int arithmetic wraps but stays deterministic.
        int hash = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        ProductData productData = this.productData;
        // A null productData contributes 0 to the hash.
        return (productData == null ? 0 : productData.hashCode()) ^ hash;
    }

    @Override
    public final String toString() {
        // The text always shows code=null, even though Event has no code field.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
    }
}
