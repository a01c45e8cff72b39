/*
 * Captures a full generic type at runtime, either from an anonymous subclass's type argument or
 * from a given Type. It stores the canonical type, its raw class and a cached hash, and compares
 * tokens by type structure through Gson's internal helpers.
 */
package app.util.typetoken;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {

    public final Type runtimeType;

    public final Class<? super T> rawType;

    public final int  hash;

    /**
     * Meant for anonymous subclasses: new TypeToken<List<String>>(){} captures List<String>,
     * giving rawType List.class and a hash of that type.
     */
    public TypeToken() {
        this.runtimeType = captureSuperType(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.runtimeType);
        this.hash = this.runtimeType.hashCode();
    }

    /**
     * A null type is rejected by checkNotNull, and the type is canonicalized so that equal types
     * compare and hash alike.
     */
    public TypeToken(Type runtimeType) {
        $Gson$Preconditions.checkNotNull(runtimeType);
        this.runtimeType = $Gson$Types.canonicalize(runtimeType);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.runtimeType);
        this.hash = this.runtimeType.hashCode();
    }

    /**
     * A raw superclass has no type argument to read, which happens when TypeToken is built
     * directly without the Type argument, so it throws; otherwise the first actual type argument
     * is taken.
     */
    public static Type captureSuperType(Class<?> superClass) {
        Type superType = superClass.getGenericSuperclass();
        if (superType instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superType).getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return runtimeType;
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    /**
     * Two tokens are equal when their types match structurally, even when one came from a subclass
     * and the other from the Type constructor.
     */
    @Override
    public final boolean equals(Object o) {
        return (o instanceof TypeToken)
            && $Gson$Types.equals(runtimeType, ((TypeToken<?>) o).runtimeType);
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(runtimeType);
    }

    public static TypeToken<?> ofType(Type type) {
        return new TypeToken<Object>(type);
    }

    /**
     * For example, of(String.class) gives a token whose type and rawType are both String.class.
     */
    public static <T> TypeToken<T> of(Class<T> type) {
        return new TypeToken<T>(type);
    }
}
