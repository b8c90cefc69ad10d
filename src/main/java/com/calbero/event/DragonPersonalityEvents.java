/*
 * Gives Ice and Fire dragons other than EntityWaterDragon a personality that steers their idle
 * behaviour on each living tick, but only on levels whose f_46443_ flag is clear. The personality
 * is stored by name under the persistent data key CalbeRoPersonality; a dragon without one is
 * assigned a random value on its first eligible tick and acts on it from the next tick.
 * tickPersonality dispatches to one routine per personality, and all of them except TIMID back off
 * through personalityBusy. Curious dragons keep their own state in CURIOSITY between ticks.
 */
package com.calbero.event;

import com.github.alexthe666.citadel.animation.IAnimatedEntity;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.calbero.entity.DragonPersonality;
import com.calbero.entity.EntityWaterDragon;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "calbero")
public class DragonPersonalityEvents {

    /**
     * Uses weak keys, so an entry can go once its dragon is no longer referenced elsewhere.
     * Entries are also removed whenever a curious dragon is busy or its m_5803_ flag is set.
     */
    private static final Map<Entity, Curiosity> CURIOSITY = new WeakHashMap<>();

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        Entity entity = event.getEntity();
        Level level = entity.m_9236_();
        if (level.f_46443_) return;

        if (entity instanceof EntityWaterDragon) return; // water dragons are excluded

        if (entity instanceof EntityDragonBase dragon) {
            tickPersonality(dragon);
        }
    }

    private static void tickPersonality(EntityDragonBase dragon) {
        // Returns early for a model-dead dragon, when m_6688_ is non-null, or when m_21805_ is
        // null, so only dragons with an m_21805_ UUID ever get a personality.
        if (dragon.isModelDead() || dragon.m_6688_() != null) return;
        if (dragon.m_21805_() == null) return;

        DragonPersonality personality = DragonPersonality.fromName(
                dragon.getPersistentData().m_128461_("CalbeRoPersonality"));
        if (personality == null) {
            // Also reached when fromName returns null for the stored text. The random index runs
            // from 0 to values().length - 1, and the early return means the new value is first
            // used on the next tick.
            dragon.getPersistentData().m_128359_("CalbeRoPersonality",
                    DragonPersonality.values()[dragon.m_217043_().m_188503_(DragonPersonality.values().length)].name());
            return;
        }

        // A personality value with no case here leaves the dragon untouched.
        switch (personality) {
            case LAZY    -> tickLazySleep(dragon);
            case BRAVE   -> tickBravePersonality(dragon);
            case TIMID   -> tickTimidPersonality(dragon);
            case CURIOUS -> tickCuriousPersonality(dragon);
            case PLAYFUL -> tickPlayfulPersonality(dragon);
        }
    }

    /**
     * True while m_5448_ or m_21188_ is non-null, an animation is playing, or the dragon is
     * breathing fire.
     */
    private static boolean personalityBusy(EntityDragonBase dragon) {
        return dragon.m_5448_() != null
                || dragon.m_21188_() != null
                || dragon.getAnimation() != IAnimatedEntity.NO_ANIMATION
                || dragon.isBreathingFire();
    }

    private static void tickLazySleep(EntityDragonBase dragon) {
        if (dragon.isModelDead() || dragon.m_6688_() != null) return;

        if (personalityBusy(dragon)) {
            if (dragon.m_5803_()) dragon.m_21837_(false);
            return;
        }

        LivingEntity owner = dragon.m_269323_();
        boolean ownerNear = owner != null && dragon.m_20280_(owner) < 144.0;
        boolean night = !dragon.m_9236_().m_46461_();
        // The dragon stays awake only when the owner passes the 144 check and m_46461_ holds.
        // Otherwise, including when there is no owner, it sleeps through m_21837_ and stops
        // hovering and flying.
        if (ownerNear && !night) {
            if (dragon.m_5803_()) dragon.m_21837_(false);
        } else {
            if (!dragon.m_5803_()) dragon.m_21837_(true);
            // A sleeping lazy dragon also stops hovering and flying.
            if (dragon.isHovering()) dragon.setHovering(false);
            if (dragon.isFlying()) dragon.setFlying(false);
        }
    }

    private static void tickBravePersonality(EntityDragonBase dragon) {
        if (personalityBusy(dragon) || dragon.m_5803_()) return;
        if (dragon.f_19797_ % 30 != 0) return; // scan every 30 ticks

        LivingEntity owner = dragon.m_269323_();
        if (owner == null) return;

        // Looks for Monster instances in the owner's box grown by 24 and keeps those that pass
        // m_6084_ and whose point at half m_20206_ above m_20186_ the dragon can see.
        List<Monster> hostiles = dragon.m_9236_().m_6443_(Monster.class,
                owner.m_20191_().m_82400_(24.0),
                e -> e.m_6084_() && dragon.canPositionBeSeen(
                        e.m_20185_(), e.m_20186_() + e.m_20206_() * 0.5, e.m_20189_()));
        if (!hostiles.isEmpty()) {
            // target the nearest visible hostile around the owner
            hostiles.sort(Comparator.comparingDouble(e -> dragon.m_20280_(e)));
            // Once a target is set, m_5448_ is non-null, so personalityBusy stops further scans
            // until that target is cleared.
            dragon.m_6710_(hostiles.get(0));
        }
    }

    private static void tickTimidPersonality(EntityDragonBase dragon) {
        // Timid dragons drop their target and run away from whoever threatens them
        LivingEntity threat = dragon.m_21188_();
        LivingEntity target = dragon.m_5448_();
        // This routine skips personalityBusy, because having a target or an m_21188_ entity is
        // exactly what starts it.
        if (threat == null && target == null) return;
        LivingEntity fleeFrom = threat != null ? threat : target;

        if (dragon.m_5448_() != null) {
            // The target is cleared on every tick, not just every 20th, so a target set by other
            // AI is dropped at once.
            dragon.m_6710_(null);
        }

        if (dragon.f_19797_ % 20 != 0) return;
        // Normalised vector from the threat to the dragon. The goal offsets m_20183_ by 12 times
        // its first and third components, with no change to Y. Example: away (1, 0, 0) gives an
        // offset of (12, 0, 0).
        Vec3 away = dragon.m_20182_().m_82546_(fleeFrom.m_20182_()).m_82541_();
        BlockPos goal = dragon.m_20183_().m_7918_(
                (int) (away.f_82479_ * 12.0), 0, (int) (away.f_82481_ * 12.0));
        dragon.m_21573_().m_26519_(goal.m_123341_(), goal.m_123342_(), goal.m_123343_(), 1.0);
    }

    /**
     * Per-dragon curiosity state: the entity being inspected, and the f_19797_ value before which
     * no new search starts.
     */
    private static final class Curiosity {
        Entity target;
        int cooldown;
    }

    private static void tickCuriousPersonality(EntityDragonBase dragon) {
        if (personalityBusy(dragon) || dragon.m_5803_()) {
            // Dropping the state here means the dragon starts again with no target and no
            // cooldown.
            CURIOSITY.remove(dragon);
            return;
        }

        Curiosity curiosity = CURIOSITY.computeIfAbsent(dragon, k -> new Curiosity());

        // A target is followed while it passes m_6084_ and its m_20280_ value stays within 324.
        // Past that, control falls through to a new search, which waits for the cooldown.
        if (curiosity.target != null && curiosity.target.m_6084_()
                && dragon.m_20280_(curiosity.target) <= 324.0) {
            dragon.m_21563_().m_24960_(curiosity.target, 30f, 30f);
            // Above 9 the dragon moves toward the target at speed 0.6. At 9 or less it finishes
            // the inspection on a tick divisible by 20 and waits 200 ticks before searching again.
            if (dragon.m_20280_(curiosity.target) > 9.0) {
                dragon.m_21573_().m_5624_(curiosity.target, 0.6);
            } else if (dragon.f_19797_ % 20 == 0) {
                // inspected up close — move on
                curiosity.target = null;
                curiosity.cooldown = dragon.f_19797_ + 200;
            }
            return;
        }

        // Picking a target sets a 300-tick cooldown, but finishing an inspection replaces it with
        // 200, so the 300 only holds when the target is lost first.
        if (dragon.f_19797_ < curiosity.cooldown) return;

        // Candidates are ItemEntity, Animal, or Player instances whose UUID differs from m_21805_,
        // found within 16 of the dragon's box. One is then picked uniformly at random.
        List<Entity> interesting = dragon.m_9236_().m_6249_(dragon,
                dragon.m_20191_().m_82400_(16.0),
                e -> e.m_6084_() && e != dragon && (
                        e instanceof ItemEntity
                        || e instanceof Animal
                        || (e instanceof Player pl && !pl.m_20148_().equals(dragon.m_21805_()))));
        if (!interesting.isEmpty()) {
            curiosity.target = interesting.get(dragon.m_217043_().m_188503_(interesting.size()));
            curiosity.cooldown = dragon.f_19797_ + 300;
        }
    }

    private static void tickPlayfulPersonality(EntityDragonBase dragon) {
        if (personalityBusy(dragon) || dragon.m_5803_()) return;

        LivingEntity owner = dragon.m_269323_();
        if (owner == null) return;
        double distSqr = dragon.m_20280_(owner);

        // Stay close by, orbit, splash around the owner.
        if (distSqr > 81.0) {
            // Above 81 the dragon follows the owner at speed 0.8 every tick and skips play.
            dragon.m_21573_().m_5624_(owner, 0.8);
            return;
        }

        // On ticks divisible by 30, a one-in-three roll starts play: a 0.35 Y boost to m_20184_
        // when m_20069_ holds, and a move at speed 0.7 to a random point 4 from the owner when the
        // distance is strictly between 4 and 49. Between 49 and 81 the dragon only gets the boost.
        if (dragon.f_19797_ % 30 == 0 && dragon.m_217043_().m_188503_(3) == 0) {
            if (dragon.m_20069_()) {
                dragon.m_20256_(dragon.m_20184_().m_82520_(0, 0.35, 0));
            }
            if (distSqr > 4.0 && distSqr < 49.0) {
                double angle = dragon.m_217043_().m_188500_() * Math.PI * 2.0;
                double dx = owner.m_20185_() + Math.cos(angle) * 4.0;
                double dz = owner.m_20189_() + Math.sin(angle) * 4.0;
                dragon.m_21573_().m_26519_(dx, owner.m_20186_(), dz, 0.7);
            }
        }
    }
}
