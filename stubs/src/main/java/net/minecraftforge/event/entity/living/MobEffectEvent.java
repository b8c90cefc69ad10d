// Stand-in for Forge's MobEffectEvent: only the members calbero calls or overrides.
package net.minecraftforge.event.entity.living;

public class MobEffectEvent {
    public static class Applicable {
    }
}
