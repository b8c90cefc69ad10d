// Stand-in for Minecraft's Options: only the members calbero calls or overrides.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
    public CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() {
        return cameraType;
    }
}
