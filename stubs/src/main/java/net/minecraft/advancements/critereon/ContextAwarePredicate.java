// Stand-in for Minecraft's ContextAwarePredicate: only the members calbero calls or overrides.
package net.minecraft.advancements.critereon;

/** The player condition of a criterion; only the unconditional one exists here. */
public class ContextAwarePredicate {
    public static final ContextAwarePredicate f_285567_ = new ContextAwarePredicate();

    private ContextAwarePredicate() {
    }
}
