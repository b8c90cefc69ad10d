// Stand-in for Mojang's RenderSystem: only the members calbero calls or overrides.
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
