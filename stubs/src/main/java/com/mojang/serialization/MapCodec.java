// Stand-in for Mojang's MapCodec: only the members calbero calls or overrides.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import java.util.function.BiConsumer;
import java.util.function.Function;

// reads a value from fields of a JSON object and writes it back into one
public interface MapCodec<A> {
    DataResult<A> decode(JsonObject json);

    void encode(A value, JsonObject into);

    static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> decoder, BiConsumer<A, JsonObject> encoder) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject json) {
                return decoder.apply(json);
            }

            @Override
            public void encode(A value, JsonObject into) {
                encoder.accept(value, into);
            }
        };
    }

    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(json -> decode(json).map(to), (b, obj) -> encode(from.apply(b), obj));
    }

    default Codec<A> codec() {
        return Codec.of(json -> json != null && json.isJsonObject() ? decode(json.getAsJsonObject())
                : DataResult.error("Not a JSON object: " + json), a -> {
            JsonObject obj = new JsonObject();
            encode(a, obj);
            return obj;
        });
    }
}
