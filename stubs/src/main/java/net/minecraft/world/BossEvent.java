// Stand-in for Minecraft's BossEvent: only the members calbero calls or overrides.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private final UUID id;
    protected Component name;
    protected float progress = 1.0F;
    protected BossBarColor color;
    protected BossBarOverlay overlay;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public Component m_18861_() {
        return name;
    }

    public void m_6456_(Component name) {
        this.name = name;
    }

    public float m_142717_() {
        return progress;
    }

    public void m_142711_(float progress) {
        this.progress = progress;
    }

    /**
     * Only BLUE and PROGRESS exist here; the game's colour and overlay enums have more values.
     */
    public enum BossBarColor {
        BLUE
    }

    public enum BossBarOverlay {
        PROGRESS
    }
}
