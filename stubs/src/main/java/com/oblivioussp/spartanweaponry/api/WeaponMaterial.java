// Stand-in for Spartan Weaponry's WeaponMaterial: only the members calbero calls or overrides.
package com.oblivioussp.spartanweaponry.api;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/** A weapon material: its name and mod, the tool tier it copies and the tag that repairs it. */
public class WeaponMaterial {
    private final String materialName;
    private final String modId;
    private final Tier tier;
    private final TagKey<Item> repairTag;

    public WeaponMaterial(String materialName, String modId, Tier tier, TagKey<Item> repairTag) {
        this.materialName = materialName;
        this.modId = modId;
        this.tier = tier;
        this.repairTag = repairTag;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getModId() {
        return modId;
    }

    public Tier getTier() {
        return tier;
    }

    public TagKey<Item> getRepairTag() {
        return repairTag;
    }
}
