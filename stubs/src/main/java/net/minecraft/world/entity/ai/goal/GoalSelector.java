// Stand-in for Minecraft's GoalSelector: only the members calbero calls or overrides.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.LinkedHashSet;

/** Runs goals in priority order: a goal starts when it can be used and keeps running while it may continue. */
public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
    }

    public void m_25363_(Goal goal) {
        goals.removeIf(w -> {
            if (w.m_26015_() != goal) return false;
            if (w.running) goal.m_8041_();
            return true;
        });
    }

    public Set<WrappedGoal> m_148105_() {
        return goals;
    }

    public void m_25373_() {
        List<WrappedGoal> sorted = new ArrayList<>(goals);
        sorted.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
        for (WrappedGoal w : sorted) {
            Goal goal = w.m_26015_();
            if (w.running && !goal.m_8045_()) {
                w.running = false;
                goal.m_8041_();
            } else if (!w.running && goal.m_8036_()) {
                w.running = true;
                goal.m_8056_();
            }
            if (w.running) goal.m_8037_();
        }
    }
}
