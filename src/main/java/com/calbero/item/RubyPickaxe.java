/*
 * A pickaxe with Ice and Fire's ItemModPickaxe behaviour, built on RubyToolTier.RUBY_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModPickaxe;
import com.calbero.registry.RubyToolTier;

public class RubyPickaxe extends ItemModPickaxe {
    public RubyPickaxe() {
        super(RubyToolTier.RUBY_TIER);
    }
}
