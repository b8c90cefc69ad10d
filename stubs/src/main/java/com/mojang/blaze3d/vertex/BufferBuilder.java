// Stand-in for Mojang's BufferBuilder: only the members calbero calls or overrides.
package com.mojang.blaze3d.vertex;

public class BufferBuilder {
}
