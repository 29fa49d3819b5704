package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * {@link TypeAdapter} that uses the runtime type's adapter for serialization and the
 * declared type's adapter for deserialization.
 */
public final class m<T> extends TypeAdapter<T> {
  public final Gson a_4;
  public final TypeAdapter<T> b;
  public final Type c;

  public m(Gson context, TypeAdapter<T> delegate, Type type) {
    this.a_4 = context;
    this.b = delegate;
    this.c = type;
  }

  /**
   * Reading always uses the delegate, because the runtime type is not known until the value has
   * been read.
   */
  @Override public T read(JsonReader in) throws IOException {
    return b.read(in);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override public void write(JsonWriter out, T value) throws IOException {
    // Prefer the adapter of the runtime type, unless it is a reflective adapter and the
    // delegate is not.
    TypeAdapter chosen = b;
    // A null value keeps the declared type, so null is written by the delegate.
    Type runtimeType = a(c, value);
    if (runtimeType != c) {
      TypeAdapter runtimeTypeAdapter = a_4.getAdapter(TypeToken.get(runtimeType));
      // The runtime adapter wins unless it is a reflective adapter and the delegate is not, in which case the
      // delegate is kept.
      if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)
          || b instanceof ReflectiveTypeAdapterFactory.Adapter) {
        chosen = runtimeTypeAdapter;
      }
    }
    chosen.write(out, value);
  }

  /**
   * Returns the value's class if it is more specific than the declared type.
   */
  public final Type a(Type declaredType, Object value) {
    // Any plain Class, including Object, or a type variable is replaced by the value's class.
    // Parameterized, array and wildcard types are returned unchanged.
    if (value != null
        && (declaredType == Object.class
            || declaredType instanceof TypeVariable
            || declaredType instanceof Class)) {
      declaredType = value.getClass();
    }
    return declaredType;
  }
}
