// Stand-in for Ice and Fire's MausoleumStructure: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.world.structure;

public class MausoleumStructure {
}
