// Stand-in for Forge's mixin start: applies calbero.mixins.json with the real Mixin library as classes
// load, through a class file transformer on the JVM's instrumentation.
package standin.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import net.bytebuddy.agent.ByteBuddyAgent;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinLoader {
    private static boolean started;
    private static final List<Config> configs = new ArrayList<>();
    /** The first error a transformation met; the JVM itself would swallow it. */
    public static volatile Throwable failure;

    private MixinLoader() {
    }

    /** Starts Mixin once per JVM for the given side ("CLIENT" or "SERVER"); call before any target class loads. */
    public static synchronized void start(String side) {
        if (started) return;
        started = true;
        try {
            MixinBootstrap.init();
            Mixins.addConfiguration("calbero.mixins.json");
            configs.addAll(Mixins.getConfigs());
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.valueOf(side));
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin could not start", e);
        }
        IMixinTransformer transformer = StandinMixinService.transformerFactory.createTransformer();
        // Selects and prepares the configs now (a broken mixin class throws here), not at the first class load.
        transformer.couldTransformClass(MixinEnvironment.getCurrentEnvironment(), MixinLoader.class.getName());
        Instrumentation instrumentation = ByteBuddyAgent.install();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || loader == null || name.startsWith("org/spongepowered/") || name.startsWith("java")) return null;
                try {
                    String dotted = name.replace('/', '.');
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    if (failure == null) failure = t;
                    System.err.println("[mixin] failed to transform " + name + ": " + t);
                    return null;
                }
            }
        });
    }

    /** Loads the target class of every configured mixin, which applies them; throws on the first failure. */
    public static void verify() {
        for (Config config : configs) {
            for (String target : config.getConfig().getTargets()) {
                try {
                    Class.forName(target, false, MixinLoader.class.getClassLoader());
                } catch (ClassNotFoundException | LinkageError e) {
                    if (failure == null) failure = e;
                }
            }
        }
        if (failure != null) throw new IllegalStateException("A mixin failed to apply", failure);
    }
}
