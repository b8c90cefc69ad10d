// Stand-in for Minecraft's DamageSources: only the members calbero calls or overrides.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> registry;

    public DamageSources(RegistryAccess access) {
        this.registry = access.m_175515_(Registries.f_268580_);
    }

    private Holder<DamageType> holder(ResourceKey<DamageType> key) {
        // A key missing from the registry gets a detached holder built from DamageTypes.VANILLA
        // here, where Minecraft's getHolderOrThrow throws.
        return registry.m_203636_(key).<Holder<DamageType>>map(h -> h)
                .orElseGet(() -> new Holder.Reference<>(key, DamageTypes.VANILLA.get(key)));
    }

    public DamageSource m_269425_() {
        return new DamageSource(holder(DamageTypes.MAGIC));
    }

    public DamageSource m_269104_(@Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(holder(DamageTypes.INDIRECT_MAGIC), direct, causing);
    }

    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource(holder(DamageTypes.MOB_ATTACK), attacker);
    }

    public DamageSource m_269075_(Player attacker) {
        return new DamageSource(holder(DamageTypes.f_268464_), attacker);
    }

    public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(holder(DamageTypes.EXPLOSION), direct, causing);
    }

    public DamageSource onFire() {
        return new DamageSource(holder(DamageTypes.ON_FIRE));
    }

    public DamageSource generic() {
        return new DamageSource(holder(DamageTypes.GENERIC));
    }
}
