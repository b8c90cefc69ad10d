// Stand-in for Minecraft's PlayerModel: only the members calbero calls or overrides.
package net.minecraft.client.model;

public class PlayerModel<T> {
}
