// Stand-in for Ice and Fire's IafSoundRegistry: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.misc;

public class IafSoundRegistry {
}
