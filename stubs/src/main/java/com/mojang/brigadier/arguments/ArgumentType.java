// Stand-in for Mojang's brigadier ArgumentType: only the members calbero calls or overrides.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

// parses one space-separated word of the command line
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
