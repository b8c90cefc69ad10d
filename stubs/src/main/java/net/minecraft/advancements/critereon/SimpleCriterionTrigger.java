// Stand-in for Minecraft's SimpleCriterionTrigger: only the members calbero calls or overrides.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    @Override
    public final T m_5868_(JsonObject json, DeserializationContext context) {
        // Always passes the unconditional predicate and ignores any "player" field in the JSON,
        // which the game parses instead.
        return m_7214_(json, ContextAwarePredicate.f_285567_, context);
    }

    /** Awards, for this player, every loaded criterion of this trigger whose instance passes the test. */
    @SuppressWarnings("unchecked")
    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        PlayerAdvancements progress = player.m_8960_();
        // Scans every loaded advancement rather than the listeners the game keeps for the player's
        // unfinished criteria, and checks no player predicate.
        for (Advancement advancement : player.f_8924_.m_129889_().m_136028_()) {
            for (Map.Entry<String, Criterion> e : advancement.m_138325_().entrySet()) {
                if (e.getValue().m_11416_() instanceof AbstractCriterionTriggerInstance instance
                        && instance.m_7294_().equals(m_7295_()) && test.test((T) instance)) {
                    progress.award(advancement, e.getKey());
                }
            }
        }
    }
}
