/*
 * A hoe with Ice and Fire's ItemModHoe behaviour, built on RubyToolTier.RUBY_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModHoe;
import com.calbero.registry.RubyToolTier;

public class RubyHoe extends ItemModHoe {
    public RubyHoe() {
        super(RubyToolTier.RUBY_TIER);
    }
}
