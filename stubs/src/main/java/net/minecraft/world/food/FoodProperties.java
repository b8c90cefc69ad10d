// Stand-in for Minecraft's FoodProperties: only the members calbero calls or overrides.
package net.minecraft.world.food;

/** The host keeps no hunger: only that an item is food counts (Item.m_41489_). */
public class FoodProperties {

    public static class Builder {
        public Builder m_38760_(int nutrition) {
            return this;
        }

        public Builder m_38758_(float saturation) {
            return this;
        }

        public Builder m_38757_() {
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties();
        }
    }
}
