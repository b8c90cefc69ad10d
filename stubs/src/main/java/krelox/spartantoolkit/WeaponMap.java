// Stand-in for Spartan Toolkit's WeaponMap: only the members calbero calls or overrides.
package krelox.spartantoolkit;

import it.unimi.dsi.fastutil.Pair;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

import java.util.LinkedHashMap;

/** Registered weapons by (material, type), in registration order. */
public class WeaponMap extends LinkedHashMap<Pair<SpartanMaterial, WeaponType>, RegistryObject<Item>> {
    public RegistryObject<Item> get(SpartanMaterial material, WeaponType type) {
        return this.get(Pair.of(material, type));
    }
}
