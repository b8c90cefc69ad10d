// Stand-in for Minecraft's AdvancementProgress: only the members calbero calls or overrides.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

// which of an advancement's criteria are obtained; done when all of them are
public class AdvancementProgress {
    private final Set<String> criteria;
    private final Set<String> obtained = new HashSet<>();

    public AdvancementProgress(Collection<String> criteria) {
        this.criteria = Set.copyOf(criteria);
    }

    public boolean m_8196_(String criterion) {
        return criteria.contains(criterion) && obtained.add(criterion);
    }

    public boolean m_8193_() {
        return !criteria.isEmpty() && obtained.containsAll(criteria);
    }
}
