// Stand-in for Mojang's IntegerArgumentType: only the members calbero calls or overrides.
package com.mojang.brigadier.arguments;

public class IntegerArgumentType {
}
