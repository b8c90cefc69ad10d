/*
 * A shovel with Ice and Fire's ItemModShovel behaviour, built on RubyToolTier.RUBY_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModShovel;
import com.calbero.registry.RubyToolTier;

public class RubyShovel extends ItemModShovel {
    public RubyShovel() {
        super(RubyToolTier.RUBY_TIER);
    }
}
