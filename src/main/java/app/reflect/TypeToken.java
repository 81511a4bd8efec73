/*
 * Captures a generic Type, either from a subclass's type argument or from an explicit Type, and
 * canonicalizes it with Gson's helpers. The raw class and hash are computed once, and two tokens
 * are equal when their canonical types match.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {

    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    @SuppressWarnings("unchecked")
    public TypeToken(){
        // Must be called through a direct parameterized subclass, such as new
        // TypeToken<List<String>>(){}, whose superclass yields List<String>. A plain new
        // TypeToken<String>() sees Object, a Class, and throws; so does a subclass of another
        // subclass.
        Type superclass = getClass().getGenericSuperclass();
        if(superclass instanceof Class){
            throw new RuntimeException("Missing type parameter.");
        }

        this.type = $Gson$Types.canonicalize(((ParameterizedType)superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>)$Gson$Types.getRawType(type);
        // Cached once, because the type never changes after construction.
        this.hash = type.hashCode();
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type){
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>)$Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final int hashCode(){
        return this.hash;
    }

    @Override
    public final boolean equals(Object o){
        // Compares only the canonical type and accepts any subclass, so tokens built in the two
        // different ways can be equal.
        return o instanceof TypeToken<?> && $Gson$Types.equals(type, ((TypeToken<?>)o).type);
    }

    @Override
    public final String toString(){
        return $Gson$Types.typeToString(type);
    }
}
