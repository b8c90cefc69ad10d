// Stand-in for Mojang's Pair: only the members calbero calls or overrides.
package com.mojang.datafixers.util;

public class Pair<T, U> {
}
