package com.calbero.mixin;

import com.github.alexthe666.iceandfire.enums.EnumBestiaryPages;
import com.google.common.collect.ImmutableList;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import sun.misc.Unsafe;

/**
 * Injects {@code WATERDRAGON}, {@code WATERDRAGONEGG}, and {@code REAPERDRAGON} into the
 * {@link EnumBestiaryPages} enum at class initialisation time using Unsafe allocation.
 * This bypasses Java's final-field restrictions for enum instances.
 *
 * <p>The injection runs on {@code <clinit>} RETURN so it executes after the enum's
 * own static initialisation has already populated the values array and the
 * static page and index lists.
 */
@Mixin(value = EnumBestiaryPages.class, remap = false)
public abstract class MixinEnumBestiaryPages {

    @Unique private static final Logger LOGGER = LogUtils.getLogger();

    // 5 + 2 + 1 pages for the three new dragon types.
    @Unique private static final int WATERDRAGON_PAGES     = 5;
    @Unique private static final int WATERDRAGONEGG_PAGES  = 2;
    @Unique private static final int REAPERDRAGON_PAGES    = 1;

    @Unique private static EnumBestiaryPages calbero$waterDragon;
    @Unique private static EnumBestiaryPages calbero$waterDragonEgg;
    @Unique private static EnumBestiaryPages calbero$reaperDragon;

    /** Single-shot guard. */
    @Unique private static boolean calbero$initialized = false;

    /**
     * Runs after the enum's {@code <clinit>} completes. Uses Unsafe to allocate
     * three new enum constants and rewrite the static arrays.
     */
    @Inject(method = "<clinit>", at = @At("RETURN"))
    private static void calbero$extendEnum(CallbackInfo ci) {
        if (calbero$initialized) return;
        calbero$initialized = true;

        try {
            // Snapshot current values.
            EnumBestiaryPages[] existing = EnumBestiaryPages.values();
            int newOrdinal = existing.length;

            EnumBestiaryPages waterDragon    = calbero$newInstance("WATERDRAGON",     newOrdinal,     WATERDRAGON_PAGES);
            calbero$waterDragon = waterDragon;
            EnumBestiaryPages waterDragonEgg = calbero$newInstance("WATERDRAGONEGG",  newOrdinal + 1, WATERDRAGONEGG_PAGES);
            calbero$waterDragonEgg = waterDragonEgg;
            EnumBestiaryPages reaperDragon   = calbero$newInstance("REAPERDRAGON",    newOrdinal + 2, REAPERDRAGON_PAGES);
            calbero$reaperDragon = reaperDragon;

            // Rewrite the internal values[] static field.
            EnumBestiaryPages[] extended = Arrays.copyOf(existing, existing.length + 3);
            extended[extended.length - 3] = waterDragon;
            extended[extended.length - 2] = waterDragonEgg;
            extended[extended.length - 1] = reaperDragon;
            Field valuesField = calbero$findStaticField(EnumBestiaryPages[].class);
            calbero$setStaticField(valuesField, extended);

            // Rebuild the static ImmutableList<EnumBestiaryPages>, if present.
            Field allPagesField = calbero$findListField(EnumBestiaryPages.class);
            if (allPagesField != null) {
                calbero$setStaticField(allPagesField, ImmutableList.copyOf(extended));
            }

            // Rebuild the static ImmutableList<Integer> of page indexes, if present.
            Field allIndexField = calbero$findListField(Integer.class);
            if (allIndexField != null) {
                ImmutableList.Builder<Integer> indexBuilder = ImmutableList.builder();
                for (int i = 0; i < extended.length; i++) indexBuilder.add(i);
                calbero$setStaticField(allIndexField, indexBuilder.build());
            }

        } catch (RuntimeException | ReflectiveOperationException e) {
            LOGGER.error("[calbero] Failed to extend EnumBestiaryPages; bestiary pages disabled", e);
        }
    }

    /**
     * Allocates a new {@link EnumBestiaryPages} instance without calling its constructor
     * and sets the enum's name, ordinal and page count via Unsafe.
     */
    @Unique
    private static EnumBestiaryPages calbero$newInstance(String name, int ordinal, int pages)
            throws ReflectiveOperationException {
        Unsafe unsafe = calbero$getUnsafe();
        try {
            EnumBestiaryPages instance = (EnumBestiaryPages) unsafe.allocateInstance(EnumBestiaryPages.class);
            unsafe.putObject(instance,
                unsafe.objectFieldOffset(Enum.class.getDeclaredField("name")),
                name);
            unsafe.putInt(instance,
                unsafe.objectFieldOffset(Enum.class.getDeclaredField("ordinal")),
                ordinal);
            unsafe.putInt(instance,
                unsafe.objectFieldOffset(EnumBestiaryPages.class.getDeclaredField("pages")),
                pages);
            return instance;
        } catch (InstantiationException | NoSuchFieldException e) {
            throw new ReflectiveOperationException(e);
        }
    }

    /** Finds the first static field whose type exactly matches {@code type}. */
    @Unique
    private static Field calbero$findStaticField(Class<?> type) throws NoSuchFieldException {
        for (Field f : EnumBestiaryPages.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == type) {
                return f;
            }
        }
        throw new NoSuchFieldException(
            "No static field of type " + type.getName() + " in EnumBestiaryPages");
    }

    /**
     * Finds a static {@code ImmutableList<elementType>} field. Returns {@code null} rather
     * than throwing if not found - the list is optional; missing it is a degraded
     * but non-fatal state.
     */
    @Unique
    private static Field calbero$findListField(Class<?> elementType) {
        for (Field f : EnumBestiaryPages.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) continue;
            if (f.getType() != ImmutableList.class) continue;
            // Verify the generic parameter is <elementType>.
            Type generic = f.getGenericType();
            if (generic instanceof ParameterizedType pt) {
                Type[] args = pt.getActualTypeArguments();
                if (args.length == 1 && args[0] == elementType) return f;
            }
        }
        return null;
    }

    @Unique
    private static void calbero$setStaticField(Field field, Object value) {
        Unsafe unsafe = calbero$getUnsafe();
        try {
            Object base   = unsafe.staticFieldBase(field);
            long   offset = unsafe.staticFieldOffset(field);
            unsafe.putObject(base, offset, value);
        } catch (RuntimeException e) {
            throw new RuntimeException("Failed to set field " + field, e);
        }
    }

    /**
     * Obtains {@link Unsafe}, falling back to the private {@code theUnsafe} field when
     * {@code Unsafe.getUnsafe()} is refused.
     */
    @Unique
    private static Unsafe calbero$getUnsafe() {
        try {
            return Unsafe.getUnsafe();
        } catch (SecurityException e) {
            try {
                Field f = Unsafe.class.getDeclaredField("theUnsafe");
                f.setAccessible(true);
                return (Unsafe) f.get(null);
            } catch (ReflectiveOperationException ignored) {
                throw new RuntimeException("Failed to obtain Unsafe", e);
            }
        }
    }
}
