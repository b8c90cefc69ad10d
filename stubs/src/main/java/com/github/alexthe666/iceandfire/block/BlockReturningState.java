// Stand-in for Ice and Fire's BlockReturningState: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.block;

public class BlockReturningState {
}
