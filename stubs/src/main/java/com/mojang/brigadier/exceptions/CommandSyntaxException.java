// Stand-in for Mojang's brigadier CommandSyntaxException: only the members calbero calls or overrides.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message, null, false, false);
    }
}
