// Stand-in for Forge's TierSortingRegistry: only the members calbero calls or overrides.
package net.minecraftforge.common;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;

/** Orders tiers from weakest to strongest: a tier comes after the tiers named in its "after" list and before those in its "before" list. */
public class TierSortingRegistry {
    private static final Map<ResourceLocation, Tier> NAMED = new LinkedHashMap<>();
    /** tier -> tiers that must come before it */
    private static final Map<Tier, Set<Tier>> BELOW = new LinkedHashMap<>();

    static {
        // the game's own tiers, weakest first, each after the one below it
        Tier previous = null;
        for (Tiers t : Arrays.stream(Tiers.values()).sorted(Comparator.comparingInt(Tiers::m_6604_)).toList()) {
            registerTier(t, new ResourceLocation(t.name().toLowerCase(Locale.ROOT)), previous == null ? List.of() : List.of(previous), List.of());
            previous = t;
        }
    }

    public static Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
        if (NAMED.putIfAbsent(name, tier) != null) throw new IllegalStateException("Duplicate tier name " + name);
        BELOW.computeIfAbsent(tier, t -> new LinkedHashSet<>());
        for (Object o : after) BELOW.get(tier).add(resolve(o));
        for (Object o : before) BELOW.computeIfAbsent(resolve(o), t -> new LinkedHashSet<>()).add(tier);
        return tier;
    }

    private static Tier resolve(Object o) {
        Tier t = o instanceof Tier tier ? tier : NAMED.get(o instanceof ResourceLocation r ? r : new ResourceLocation(o.toString()));
        if (t == null) throw new IllegalArgumentException("Unknown tier " + o);
        BELOW.computeIfAbsent(t, k -> new LinkedHashSet<>());
        return t;
    }

    public static List<Tier> getSortedTiers() {
        List<Tier> sorted = new ArrayList<>();
        Set<Tier> done = new LinkedHashSet<>();
        Deque<Tier> pending = new ArrayDeque<>(BELOW.keySet());
        int stalled = 0;
        while (!pending.isEmpty()) {
            Tier t = pending.poll();
            if (done.containsAll(BELOW.get(t))) {
                sorted.add(t);
                done.add(t);
                stalled = 0;
            } else {
                pending.add(t);
                if (++stalled > pending.size()) throw new IllegalStateException("Tier sorting has a cycle");
            }
        }
        return sorted;
    }
}
