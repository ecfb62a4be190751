/*
 * A runtime ParameterizedType built from a raw class and type arguments, e.g. new
 * IMParameterizedTypeImpl(List.class, new Type[]{String.class}) describes List<String>, so Gson
 * can deserialize generic results whose argument is only known at run time.
 */
package com.dorlalio.im.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * 运行时构造的泛型类型，例如 MessageResult&lt;T&gt;，供Gson解析
 */
public class IMParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;

    public IMParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        // A null argument array is stored as an empty one, so the methods below never deal with
        // null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returning a clone keeps callers from altering this type's arguments through the returned
        // array.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) return false;
        ParameterizedType that = (ParameterizedType) o;
        // Equal to any ParameterizedType, including Gson's or the JDK's, with the same raw class,
        // no owner type and element-wise equal arguments.
        return raw.equals(that.getRawType()) && that.getOwnerType() == null
                && Arrays.equals(args, that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(args) ^ raw.hashCode();
    }
}
