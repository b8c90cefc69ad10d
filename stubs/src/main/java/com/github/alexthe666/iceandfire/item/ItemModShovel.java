// Stand-in for Ice and Fire's ItemModShovel: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.item;

public class ItemModShovel {
}
