// Stand-in for Mojang's PoseStack: only the members calbero calls or overrides.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
