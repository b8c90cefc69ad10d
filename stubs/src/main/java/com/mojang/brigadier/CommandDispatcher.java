// Stand-in for Mojang's CommandDispatcher: only the members calbero calls or overrides.
package com.mojang.brigadier;

public class CommandDispatcher<T> {
}
