// Stand-in for Ice and Fire's BlockDreadPortal: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.block;

public class BlockDreadPortal {
}
