/*
 * A java.lang.reflect.Type built from a raw class, a kind and type arguments. This constructor
 * always sets the arguments to TypeArguments.EMPTY.
 */
package app.reflect;

import java.io.Serializable;
import java.lang.reflect.Type;

public final class TypeRef implements Type, Serializable {
    public final int kind;
    public final Class rawType;
    public final TypeArguments typeArguments;

    public TypeRef(Class cls, int i) {
        this.kind = i;
        this.rawType = cls;
        this.typeArguments = TypeArguments.EMPTY;
    }

    /**
     * Kind 1 throws NullPointerException. Kind 3 writes only the class name, for example "int" for
     * Integer.TYPE. Other kinds also add "<...>" when arguments exist, recursing into each one.
     */
    public final StringBuilder appendTo(StringBuilder sb) {
        int i = this.kind;
        if (i == 1) {
            throw null;
        }
        if (i != 3) {
            sb.append(this.rawType.getName());
            TypeArguments typeArguments = this.typeArguments;
            int length = typeArguments.types.length;
            if (length > 0) {
                sb.append('<');
                for (int i2 = 0; i2 < length; i2++) {
                    if (i2 > 0) {
                        sb.append(',');
                    }
                    sb = typeArguments.types[i2].appendTo(sb);
                }
                sb.append('>');
            }
            return sb;
        }
        sb.append(this.rawType.getName());
        return sb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj != null && obj.getClass() == TypeRef.class) {
            TypeRef typeRef = (TypeRef) obj;
            // Raw classes are compared by identity and kind is ignored, so two refs that differ
            // only in kind are equal.
            return typeRef.rawType == this.rawType && this.typeArguments.equals(typeRef.typeArguments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With no arguments this is 1 plus the class-name hash. This stays consistent with equals,
        // since equal raw classes share a name.
        return this.typeArguments.hash + this.rawType.getName().hashCode();
    }

    @Override
    public final String toString() {
        return appendTo(new StringBuilder()).toString();
    }
}
