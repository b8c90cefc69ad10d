/*
 * An axe with Ice and Fire's ItemModAxe behaviour, built on RubyToolTier.RUBY_TIER.
 */
package com.calbero.item;

import com.github.alexthe666.iceandfire.item.ItemModAxe;
import com.calbero.registry.RubyToolTier;

public class RubyAxe extends ItemModAxe {
    public RubyAxe() {
        super(RubyToolTier.RUBY_TIER);
    }
}
