// Stand-in for Ice and Fire's EnumBestiaryPages: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.enums;

public class EnumBestiaryPages {
}
