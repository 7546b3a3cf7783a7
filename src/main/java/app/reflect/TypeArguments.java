/*
 * Ordered list of TypeRef type arguments whose hash is computed once at construction. Equality
 * compares elements in order, and toString renders them inside angle brackets.
 */
package app.reflect;

import java.io.Serializable;

public final class TypeArguments implements Serializable {
    public static final TypeArguments EMPTY = new TypeArguments(new TypeRef[0]);
    public final int hash;
    public final TypeRef[] types;

    public TypeArguments(TypeRef[] typeRefArr) {
        this.types = typeRefArr;
        // The hash is 1 plus the sum of element hashes. EMPTY therefore hashes to 1, and reordered
        // lists collide while equals still tells them apart.
        int i = 1;
        for (TypeRef typeRef : typeRefArr) {
            i += typeRef.hashCode();
        }
        this.hash = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Requires an exact class match, so subclasses never compare equal.
        if (obj == null || obj.getClass() != TypeArguments.class) {
            return false;
        }
        TypeArguments typeArguments = (TypeArguments) obj;
        TypeRef[] typeRefArr = this.types;
        int length = typeRefArr.length;
        TypeRef[] typeRefArr2 = typeArguments.types;
        // Lists of different lengths are unequal before any element is compared.
        if (length != typeRefArr2.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!typeRefArr2[i].equals(typeRefArr[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        TypeRef[] typeRefArr = this.types;
        if (typeRefArr.length == 0) {
            // No arguments give an empty string, not "<>". Two arguments give "<A,B>".
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('<');
        int length = typeRefArr.length;
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb = typeRefArr[i].appendTo(sb);
        }
        sb.append('>');
        return sb.toString();
    }
}
