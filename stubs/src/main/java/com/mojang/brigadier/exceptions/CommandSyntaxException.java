// Stand-in for Mojang's CommandSyntaxException: only the members calbero calls or overrides.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException {
}
