/*
 * Value type around a required encoding name. Equality, hash and text all derive from the name
 * alone.
 */
package app.transport;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        if (str == null) {
            // Rejecting null here lets equals and hashCode dereference name without checks.
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Encoding) && this.name.equals(((Encoding) obj).name);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal names give equal hashes, which keeps hashCode consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Encoding{name=\"").append(this.name).append("\"}").toString();
    }
}
