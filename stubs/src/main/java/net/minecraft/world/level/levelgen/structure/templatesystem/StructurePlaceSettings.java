// Stand-in for Minecraft's StructurePlaceSettings: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructurePlaceSettings {
    private boolean ignoreEntities;
    private boolean finalizeEntities = true;
    private boolean knownShape;
    private BoundingBox boundingBox;

    public StructurePlaceSettings m_74392_(boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
        return this;
    }

    public StructurePlaceSettings m_163782_(boolean finalizeEntities) {
        this.finalizeEntities = finalizeEntities;
        return this;
    }

    public StructurePlaceSettings m_74402_(boolean knownShape) {
        this.knownShape = knownShape;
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
