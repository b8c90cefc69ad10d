// Stand-in for Ice and Fire's MessageDragonSetBurnBlock: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.message;

public class MessageDragonSetBurnBlock {
}
