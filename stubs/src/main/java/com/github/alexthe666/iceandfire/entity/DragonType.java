// Stand-in for Ice and Fire's DragonType: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

public class DragonType {
}
