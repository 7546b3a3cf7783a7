/*
 * Holds a static table of TypeRefs for the eight primitives, void and Object, keyed by TypeKey,
 * plus a per-instance cache map.
 */
package app.reflect;

import java.io.Serializable;
import java.util.HashMap;

import types.TypeKey;

public final class TypeCache implements Serializable {
    public static final TypeRef objectType;
    public static final HashMap primitiveTypes;
    public final transient HashMap cache;

    static {
        int i = 0;
        // Object gets kind 5. The primitives and void get 3, which TypeRef.appendTo renders as the
        // bare name.
        objectType = new TypeRef(Object.class, 5);
        HashMap hashMap = new HashMap(16);
        primitiveTypes = hashMap;
        TypeRef[] typeRefArr = {new TypeRef(Boolean.TYPE, 3), new TypeRef(Byte.TYPE, 3), new TypeRef(Short.TYPE, 3), new TypeRef(Character.TYPE, 3), new TypeRef(Integer.TYPE, 3), new TypeRef(Long.TYPE, 3), new TypeRef(Float.TYPE, 3), new TypeRef(Double.TYPE, 3)};
        while (i < 8) {
            TypeRef typeRef = typeRefArr[i];
            primitiveTypes.put(new TypeKey(typeRef.rawType), typeRef);
            i++;
        }
        primitiveTypes.put(new TypeKey(Void.TYPE), new TypeRef(Void.TYPE, 3));
        primitiveTypes.put(new TypeKey(Object.class), objectType);
    }

    public TypeCache() {
        // The field is transient, so deserialization leaves it null until readResolve replaces the
        // object.
        this.cache = new HashMap(16, 0.8f);
    }

    public final Object readResolve() {
        // A deserialized instance lacks its cache, so a fresh TypeCache is returned in its place.
        if (this.cache == null) {
            return new TypeCache();
        }
        return this;
    }
}
