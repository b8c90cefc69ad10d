// Stand-in for Forge's LivingEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.living;

public class LivingEvent {
    public static class LivingTickEvent {
    }
}
