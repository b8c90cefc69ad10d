// Stand-in for Ice and Fire's IDragonProof: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.block;

/** Marks blocks that dragons cannot break. */
public interface IDragonProof {
}
