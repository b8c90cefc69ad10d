// Stand-in for Minecraft's StructurePlaceSettings: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructurePlaceSettings {
    private BoundingBox boundingBox;

    // Templates here hold no entities and place no shapes, so these three settings change nothing.
    public StructurePlaceSettings m_74392_(boolean ignoreEntities) {
        return this;
    }

    public StructurePlaceSettings m_163782_(boolean finalizeEntities) {
        return this;
    }

    public StructurePlaceSettings m_74402_(boolean knownShape) {
        return this;
    }

    public StructurePlaceSettings m_74381_(BoundingBox box) {
        this.boundingBox = box;
        return this;
    }

    public BoundingBox boundingBox() {
        return boundingBox;
    }
}
