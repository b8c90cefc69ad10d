// Stand-in for Spartan Toolkit's WeaponItem: only the members calbero calls or overrides.
package krelox.spartantoolkit;

import com.oblivioussp.spartanweaponry.api.IWeaponTraitContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/** A Spartan weapon: a melee item of its material's tier. */
public class WeaponItem extends SwordItem implements IWeaponTraitContainer<WeaponItem> {
    private final SpartanMaterial material;

    public WeaponItem(SpartanMaterial material) {
        super(material.getTier(), 3 + Math.round(material.getAttackDamageModifier()),
                (float) (-2.4D + material.getAttackSpeedModifier()), new Item.Properties());
        this.material = material;
    }

    @Override
    public SpartanMaterial getMaterial() {
        return material;
    }
}
