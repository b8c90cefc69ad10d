package com.calbero.spartan;

import net.minecraftforge.fml.ModList;

/**
 * Detects whether the Spartan Fire addon is loaded.
 */
public final class SpartanCompat {
  public static final String SPARTAN_MODID = "spartanfire";

  private SpartanCompat() {
  }

  public static boolean isLoaded() {
    return ModList.get().isLoaded(SPARTAN_MODID);
  }
}
