// Stand-in for Mojang's Codec: only the members calbero calls or overrides.
package com.mojang.serialization;

public class Codec<T> {
}
