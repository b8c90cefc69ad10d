/*
 * A sword with Ice and Fire's ItemModSword behaviour, built on RubyToolTier.RUBY_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModSword;
import com.calbero.registry.RubyToolTier;

public class RubySword extends ItemModSword {
    public RubySword() {
        super(RubyToolTier.RUBY_TIER);
    }
}
