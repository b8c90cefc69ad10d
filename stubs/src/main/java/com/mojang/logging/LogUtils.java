// Stand-in for Mojang's LogUtils: only the members calbero calls or overrides.
package com.mojang.logging;

public class LogUtils {
}
