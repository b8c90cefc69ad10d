// Stand-in for Mojang's TextureUtil: only the members calbero calls or overrides.
package com.mojang.blaze3d.platform;

public class TextureUtil {
}
