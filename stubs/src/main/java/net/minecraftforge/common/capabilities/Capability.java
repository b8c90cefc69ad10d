// Stand-in for Forge's Capability: only the members calbero calls or overrides.
package net.minecraftforge.common.capabilities;

/** A named kind of service a block entity may offer; compared by identity. */
public class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
