// Stand-in for Forge's AttackEntityEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/** Posted as a player's melee attack starts, before its attack strength is read and reset. */
public class AttackEntityEvent extends PlayerEvent {
    public AttackEntityEvent(Player player) {
        super(player);
    }
}
