// Stand-in for Ice and Fire's EnumBestiaryPages: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.enums;

/** The bestiary's chapters, each with its number of pages. */
public enum EnumBestiaryPages {
    INTRODUCTION(2),
    FIREDRAGON(4),
    ICEDRAGON(4),
    LIGHTNINGDRAGON(4),
    SEASERPENT(2);

    public final int pages;

    EnumBestiaryPages(int pages) {
        this.pages = pages;
    }
}
