// Stand-in for Ice and Fire's IafDamageRegistry: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.misc;

public class IafDamageRegistry {
}
