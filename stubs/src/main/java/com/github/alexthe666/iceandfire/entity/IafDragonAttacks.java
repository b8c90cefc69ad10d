// Stand-in for Ice and Fire's IafDragonAttacks: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity;

public class IafDragonAttacks {
    public enum Ground {
        BITE, SHAKE_PREY, TAIL_WHIP, WING_BLAST, FIRE
    }

    public enum Air {
        TACKLE, SCORCH_STREAM, HOVER_BLAST
    }
}
