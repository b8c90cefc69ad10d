// Stand-in for Mojang's DynamicOps: only the members calbero calls or overrides.
package com.mojang.serialization;

// a data format; this stand-in's codecs work on JSON only (see JsonOps)
public interface DynamicOps<T> {
}
