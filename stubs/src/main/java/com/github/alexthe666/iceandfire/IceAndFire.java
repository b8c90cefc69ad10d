// Stand-in for Ice and Fire's IceAndFire: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire;

public class IceAndFire {
}
