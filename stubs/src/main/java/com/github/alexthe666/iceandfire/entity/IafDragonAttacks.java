// Stand-in for Ice and Fire's IafDragonAttacks: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

public class IafDragonAttacks {
    public static class Air {
    }
    public static class Ground {
    }
}
