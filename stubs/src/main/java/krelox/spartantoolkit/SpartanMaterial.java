// Stand-in for Spartan Toolkit's SpartanMaterial: only the members calbero calls or overrides.
package krelox.spartantoolkit;

import com.oblivioussp.spartanweaponry.api.WeaponMaterial;
import com.oblivioussp.spartanweaponry.api.trait.WeaponTrait;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.RegistryObject;

import java.util.List;
import java.util.function.Supplier;

/** An add-on's weapon material: its stick tag, handle and pole (wooden ones unless set) and traits. */
public class SpartanMaterial extends WeaponMaterial {
    private final List<RegistryObject<WeaponTrait>> traits;
    private TagKey<Item> stick = ItemTags.create(new ResourceLocation("forge:rods/wooden"));
    private Supplier<ItemLike> handle = () -> Items.f_42398_;
    private Supplier<ItemLike> pole = () -> Items.f_42398_;
    private float attackDamageModifier;
    private double attackSpeedModifier;

    @SafeVarargs
    public SpartanMaterial(String name, String modid, Tier tier, TagKey<Item> repairTag, RegistryObject<WeaponTrait>... traits) {
        super(name, modid, tier, repairTag);
        this.traits = List.of(traits);
    }

    public float getAttackDamageModifier() {
        return attackDamageModifier;
    }

    public SpartanMaterial setAttackDamageModifier(float modifier) {
        this.attackDamageModifier = modifier;
        return this;
    }

    public double getAttackSpeedModifier() {
        return attackSpeedModifier;
    }

    public SpartanMaterial setAttackSpeedModifier(double modifier) {
        this.attackSpeedModifier = modifier;
        return this;
    }

    public SpartanMaterial setStick(TagKey<Item> stick) {
        this.stick = stick;
        return this;
    }

    public Supplier<ItemLike> getHandle() {
        return handle;
    }

    public SpartanMaterial setHandle(Supplier<ItemLike> handle) {
        this.handle = handle;
        return this;
    }

    public Supplier<ItemLike> getPole() {
        return pole;
    }

    public SpartanMaterial setPole(Supplier<ItemLike> pole) {
        this.pole = pole;
        return this;
    }
}
