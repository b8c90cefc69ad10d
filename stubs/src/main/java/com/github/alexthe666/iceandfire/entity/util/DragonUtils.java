// Stand-in for Ice and Fire's DragonUtils: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity.util;

public class DragonUtils {
}
