// Stand-in for Forge's ViewportEvent: only the members calbero calls or overrides.
package net.minecraftforge.client.event;

public class ViewportEvent {
    public static class ComputeCameraAngles {
    }
}
