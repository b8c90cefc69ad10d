// Stand-in for Mojang's NativeImage: only the members calbero calls or overrides.
package com.mojang.blaze3d.platform;

public class NativeImage {
}
