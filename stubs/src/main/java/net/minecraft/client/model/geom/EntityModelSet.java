// Stand-in for Minecraft's EntityModelSet: only the members calbero calls or overrides.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
