// Starts the stand-in host's Mixin before JUnit discovery loads any class, as the game does at launch.
package standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import standin.mixin.MixinLoader;

public class MixinSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        MixinLoader.start("CLIENT");
    }
}
