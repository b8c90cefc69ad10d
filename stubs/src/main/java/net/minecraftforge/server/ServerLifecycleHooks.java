// Stand-in for Forge's ServerLifecycleHooks: only the members calbero calls or overrides.
package net.minecraftforge.server;

public class ServerLifecycleHooks {
}
