// Stand-in for Mojang's Codec: only the members calbero calls or overrides.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.function.Function;
import java.util.function.Supplier;

// turns JSON into a value and back
public interface Codec<A> {
    /**
     * Real codecs use DynamicOps and pair the value with leftover input; this stub reads Gson JSON
     * and gives the value alone.
     */
    DataResult<A> decode(JsonElement json);

    JsonElement encode(A value);

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            @Override
            public DataResult<A> decode(JsonElement json) {
                return decoder.apply(json);
            }

            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    @SuppressWarnings("unchecked")
    // a codec that ignores its input and always gives a new value from the supplier
    static <A> Codec<A> unit(Supplier<A> value) {
        return of(json -> DataResult.success(value.get()), a -> new JsonObject());
    }

    Codec<Float> FLOAT = of(json -> json != null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()
            ? DataResult.success(json.getAsFloat()) : DataResult.error("Not a number: " + json), JsonPrimitive::new);

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.flatXmap(f -> f >= min && f <= max ? DataResult.success(f)
                : DataResult.error("Value " + f + " outside of range [" + min + ":" + max + "]"), DataResult::success);
    }

    default <B> Codec<B> flatXmap(Function<? super A, DataResult<B>> to, Function<? super B, DataResult<A>> from) {
        // A failing from encodes to JsonNull here; the real codec returns the error.
        return of(json -> decode(json).flatMap(to),
                b -> from.apply(b).result().map(this::encode).orElse(JsonNull.INSTANCE));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(obj -> obj.has(name) ? decode(obj.get(name)) : DataResult.error("No key " + name + " in " + obj),
                (a, obj) -> obj.add(name, encode(a)));
    }
}
