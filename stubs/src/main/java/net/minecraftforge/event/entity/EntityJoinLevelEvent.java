// Stand-in for Forge's EntityJoinLevelEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity;

public class EntityJoinLevelEvent {
}
