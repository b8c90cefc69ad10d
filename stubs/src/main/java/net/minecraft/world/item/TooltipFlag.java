// Stand-in for Minecraft's TooltipFlag: only the members calbero calls or overrides.
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean m_7050_();
}
