// Stand-in for Ice and Fire's BlockFallingReturningState: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.block;

public class BlockFallingReturningState {
}
