/*
 * Registers two creative-mode tabs for the calbero mod and fills them when the game builds
 * each tab's contents. TABS holds both tab definitions. Their builder lambdas run only when that
 * deferred register is populated, and after that the RegistryObject fields resolve to the built
 * tabs. TabContents.buildContents runs on the mod event bus once for each tab being built. It
 * matches the event's tab by identity against the two resolved tabs and pushes registry objects
 * from the statically imported item holders into the one that matches. The order of the accept
 * calls is the order the items appear in the tab, so moving a line moves the item.
 */
package com.calbero.registry;

import static com.calbero.registry.AbyssalDragonItems.*;
import static com.calbero.registry.AbyssalItems.*;
import static com.calbero.registry.ChorusForestItems.*;
import static com.calbero.registry.DreadwoodItems.*;
import static com.calbero.registry.ReaperDragonItems.*;
import static com.calbero.registry.WaterDragonItems.*;

import com.calbero.spartan.SpartanCompat;
import com.calbero.spartan.WaterDragonSpartanWeaponry;

import it.unimi.dsi.fastutil.Pair;

import java.util.Map;

import krelox.spartantoolkit.SpartanMaterial;
import krelox.spartantoolkit.WeaponType;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "calbero")
public class WaterDragonTab {
  /**
   * This one deferred register under the mod id "calbero" owns both tabs below, and the two
   * register calls share it, so their names "water_dragons" and "spartan" must stay distinct
   * within it.
   */
  public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "calbero");

  /**
   * The stack is handed over as a supplier, so WATER_DRAGONSTEEL_INGOT.get() is not called while
   * this class initialises, only when the builder invokes the lambda. By then the item registry
   * object has to be filled. The Component is built from the key "itemGroup.calbero".
   */
  public static final RegistryObject<CreativeModeTab> WATER_DRAGON_TAB = TABS.register("water_dragons", () -> CreativeModeTab.builder()
      .m_257737_(() -> new ItemStack(WATER_DRAGONSTEEL_INGOT.get()))
      .m_257941_(Component.m_237115_("itemGroup.calbero")).m_257652_());

  /**
   * This tab is registered whether or not SpartanCompat reports the Spartan mod as loaded. Only
   * buildContents checks that, so without the mod this tab still exists but receives no items.
   * DRAGON_AXE is resolved lazily inside the supplier, the same way as the tab above.
   */
  public static final RegistryObject<CreativeModeTab> SPARTAN_TAB = TABS.register("spartan", () -> CreativeModeTab.builder()
      .m_257737_(() -> new ItemStack(DRAGON_AXE.get()))
      .m_257941_(Component.m_237115_("itemGroup.calbero.spartan")).m_257652_());

  @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "calbero")
  public static class TabContents {
    @SuppressWarnings("deprecation")
    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
      // The event fires for every creative tab, including tabs this mod does not own. The ==
      // checks against the resolved RegistryObjects pick which branch applies, so any other tab
      // fails both tests and gets nothing from this method.
      if (event.getTab() == SPARTAN_TAB.get()){
      // Unique weapons
        if (!SpartanCompat.isLoaded()) return;
        // The early return above leaves the Spartan tab empty when SpartanCompat.isLoaded() is
        // false. It ends the whole method, which costs nothing because the two branches can never
        // both apply. These four unique weapons are always added before any of the material
        // weapons below.
        event.accept(DRAGON_DAGGER);
        event.accept(DRAGON_AXE);
        event.accept(DRAGONS_REACH);
        event.accept(WYRMBREAKER);
        // Mod-added weapons
        for (SpartanMaterial material : WaterDragonSpartanWeaponry.MATERIALS) {
          // For each material, in the order of WaterDragonSpartanWeaponry.MATERIALS, the whole
          // WEAPONS map is scanned. Entries whose key's first element is that same material object
          // (reference equality, not equals) are accepted, so weapons come out grouped by
          // material. Example: MATERIALS [A, B] and a map iterating (A, sword), (B, sword), (A,
          // spear) yields A sword, A spear, B sword. Within one material the order follows the
          // map's iteration order. A weapon whose material is absent from MATERIALS is never
          // added, and the scan costs materials times entries.
          for (Map.Entry<Pair<SpartanMaterial, WeaponType>, RegistryObject<Item>> entry : WaterDragonSpartanWeaponry.WEAPONS.entrySet()) {
            // The value is the RegistryObject itself, passed to accept without calling get(), the
            // same as every item elsewhere in this method.
            if (entry.getKey().first() == material) event.accept(entry.getValue());
          }
        }

      } else if (event.getTab() == WaterDragonTab.WATER_DRAGON_TAB.get()) {
        // Spawn Eggs
        event.accept(WATER_DRAGON_SPAWN_EGG);
        // Unlike the Spartan branch, nothing in this branch is conditional: every item below is
        // added each time this tab is built.
        event.accept(REAPER_DRAGON_SPAWN_EGG);
        event.accept(ABYSSAL_DRAGON_SPAWN_EGG);
        event.accept(DREAD_QUEEN_SPAWN_EGG);

        // Dragon Eggs
        event.accept(WATER_DRAGON_EGG_INDIGO);
        // Each dragon kind lists its four variants in one fixed order: indigo, sand, aquamarine,
        // coral for water dragons; pearl, void, chorus, floral for abyssal; ash, blood, soul,
        // viridian for reaper. The scales, scale blocks and scale armor below repeat that order,
        // so a new variant belongs at the same position in every group to keep the groups
        // parallel.
        event.accept(WATER_DRAGON_EGG_SAND);
        event.accept(WATER_DRAGON_EGG_AQUAMARINE);
        event.accept(WATER_DRAGON_EGG_CORAL);

        event.accept(ABYSSAL_EGG_PEARL);
        event.accept(ABYSSAL_EGG_VOID);
        event.accept(ABYSSAL_EGG_CHORUS);
        event.accept(ABYSSAL_EGG_FLORAL);

        event.accept(REAPER_EGG_ASH);
        event.accept(REAPER_EGG_BLOOD);
        event.accept(REAPER_EGG_SOUL);
        event.accept(REAPER_EGG_VIRIDIAN);

        // Dragon Scales
        event.accept(WATER_DRAGON_SCALE_INDIGO);
        // Scales and their blocks alternate per dragon kind: four loose scales, then the four
        // matching scale blocks, before moving on to the next kind.
        event.accept(WATER_DRAGON_SCALE_SAND);
        event.accept(WATER_DRAGON_SCALE_AQUAMARINE);
        event.accept(WATER_DRAGON_SCALE_CORAL);

        event.accept(DRAGONSCALE_INDIGO_BLOCK);
        event.accept(DRAGONSCALE_SAND_BLOCK);
        event.accept(DRAGONSCALE_AQUAMARINE_BLOCK);
        event.accept(DRAGONSCALE_CORAL_BLOCK);

        event.accept(ABYSSAL_SCALE_PEARL);
        event.accept(ABYSSAL_SCALE_VOID);
        event.accept(ABYSSAL_SCALE_CHORUS);
        event.accept(ABYSSAL_SCALE_FLORAL);

        event.accept(ABYSSALSCALE_PEARL_BLOCK);
        event.accept(ABYSSALSCALE_VOID_BLOCK);
        event.accept(ABYSSALSCALE_CHORUS_BLOCK);
        event.accept(ABYSSALSCALE_FLORAL_BLOCK);

        event.accept(REAPER_SCALE_ASH);
        event.accept(REAPER_SCALE_BLOOD);
        event.accept(REAPER_SCALE_SOUL);
        event.accept(REAPER_SCALE_VIRIDIAN);

        event.accept(REAPERSCALE_ASH_BLOCK);
        event.accept(REAPERSCALE_BLOOD_BLOCK);
        event.accept(REAPERSCALE_SOUL_BLOCK);
        event.accept(REAPERSCALE_VIRIDIAN_BLOCK);

        // Dragon Skulls
        event.accept(WATER_DRAGON_SKULL_INDIGO);
        // Only the water dragon skulls have colour variants. The abyssal and reaper skulls are
        // single items, placed with their drops further down.
        event.accept(WATER_DRAGON_SKULL_SAND);
        event.accept(WATER_DRAGON_SKULL_AQUAMARINE);
        event.accept(WATER_DRAGON_SKULL_CORAL);

        // Dragon Drops
        event.accept(WATER_DRAGON_HEART);
        event.accept(WATER_DRAGON_BLOOD);
        event.accept(WATER_DRAGON_FLESH);
        event.accept(PRIMAL_DRAGON_MEAL);

        event.accept(ABYSSAL_DRAGON_SKULL);
        event.accept(ABYSSAL_BLOOD);
        event.accept(ABYSSAL_DRAGON_HEART);
        event.accept(ABYSSAL_DRAGON_FLESH);

        event.accept(REAPER_SKULL);
        event.accept(REAPER_BLOOD);
        event.accept(REAPER_HEART);
        event.accept(REAPER_FLESH);

        // Scale Armor and Dragon Armor
        event.accept(WATER_DRAGON_HELMET_INDIGO);
        // Scale armor goes helmet, chestplate, leggings, boots for each variant. Each dragon
        // kind's four sets are followed by its dragonsteel dragon armor in head, neck, body, tail
        // order.
        event.accept(WATER_DRAGON_CHESTPLATE_INDIGO);
        event.accept(WATER_DRAGON_LEGGINGS_INDIGO);
        event.accept(WATER_DRAGON_BOOTS_INDIGO);

        event.accept(WATER_DRAGON_HELMET_SAND);
        event.accept(WATER_DRAGON_CHESTPLATE_SAND);
        event.accept(WATER_DRAGON_LEGGINGS_SAND);
        event.accept(WATER_DRAGON_BOOTS_SAND);

        event.accept(WATER_DRAGON_HELMET_AQUAMARINE);
        event.accept(WATER_DRAGON_CHESTPLATE_AQUAMARINE);
        event.accept(WATER_DRAGON_LEGGINGS_AQUAMARINE);
        event.accept(WATER_DRAGON_BOOTS_AQUAMARINE);

        event.accept(WATER_DRAGON_HELMET_CORAL);
        event.accept(WATER_DRAGON_CHESTPLATE_CORAL);
        event.accept(WATER_DRAGON_LEGGINGS_CORAL);
        event.accept(WATER_DRAGON_BOOTS_CORAL);

        event.accept(WATER_DRAGONSTEEL_DRAGON_HEAD);
        event.accept(WATER_DRAGONSTEEL_DRAGON_NECK);
        event.accept(WATER_DRAGONSTEEL_DRAGON_BODY);
        event.accept(WATER_DRAGONSTEEL_DRAGON_TAIL);

        event.accept(ABYSSAL_HELMET_PEARL);
        event.accept(ABYSSAL_CHESTPLATE_PEARL);
        event.accept(ABYSSAL_LEGGINGS_PEARL);
        event.accept(ABYSSAL_BOOTS_PEARL);

        event.accept(ABYSSAL_HELMET_VOID);
        event.accept(ABYSSAL_CHESTPLATE_VOID);
        event.accept(ABYSSAL_LEGGINGS_VOID);
        event.accept(ABYSSAL_BOOTS_VOID);

        event.accept(ABYSSAL_HELMET_CHORUS);
        event.accept(ABYSSAL_CHESTPLATE_CHORUS);
        event.accept(ABYSSAL_LEGGINGS_CHORUS);
        event.accept(ABYSSAL_BOOTS_CHORUS);

        event.accept(ABYSSAL_HELMET_FLORAL);
        event.accept(ABYSSAL_CHESTPLATE_FLORAL);
        event.accept(ABYSSAL_LEGGINGS_FLORAL);
        event.accept(ABYSSAL_BOOTS_FLORAL);

        event.accept(ABYSSAL_DRAGONSTEEL_DRAGON_HEAD);
        event.accept(ABYSSAL_DRAGONSTEEL_DRAGON_NECK);
        event.accept(ABYSSAL_DRAGONSTEEL_DRAGON_BODY);
        event.accept(ABYSSAL_DRAGONSTEEL_DRAGON_TAIL);

        event.accept(REAPER_HELMET_ASH);
        event.accept(REAPER_CHESTPLATE_ASH);
        event.accept(REAPER_LEGGINGS_ASH);
        event.accept(REAPER_BOOTS_ASH);

        event.accept(REAPER_HELMET_BLOOD);
        event.accept(REAPER_CHESTPLATE_BLOOD);
        event.accept(REAPER_LEGGINGS_BLOOD);
        event.accept(REAPER_BOOTS_BLOOD);

        event.accept(REAPER_HELMET_SOUL);
        event.accept(REAPER_CHESTPLATE_SOUL);
        event.accept(REAPER_LEGGINGS_SOUL);
        event.accept(REAPER_BOOTS_SOUL);

        event.accept(REAPER_HELMET_VIRIDIAN);
        event.accept(REAPER_CHESTPLATE_VIRIDIAN);
        event.accept(REAPER_LEGGINGS_VIRIDIAN);
        event.accept(REAPER_BOOTS_VIRIDIAN);

        event.accept(REAPER_DRAGONSTEEL_DRAGON_HEAD);
        event.accept(REAPER_DRAGONSTEEL_DRAGON_NECK);
        event.accept(REAPER_DRAGONSTEEL_DRAGON_BODY);
        event.accept(REAPER_DRAGONSTEEL_DRAGON_TAIL);

        // Pelagium and Umbracite Dragon Armor
        event.accept(PELAGIUM_DRAGON_ARMOR_HEAD);
        // Pelagium and umbracite dragon armor keep the same head, neck, body, tail order as the
        // dragonsteel dragon armor above.
        event.accept(PELAGIUM_DRAGON_ARMOR_NECK);
        event.accept(PELAGIUM_DRAGON_ARMOR_BODY);
        event.accept(PELAGIUM_DRAGON_ARMOR_TAIL);

        event.accept(UMBRACITE_DRAGON_ARMOR_HEAD);
        event.accept(UMBRACITE_DRAGON_ARMOR_NECK);
        event.accept(UMBRACITE_DRAGON_ARMOR_BODY);
        event.accept(UMBRACITE_DRAGON_ARMOR_TAIL);

        // Armors
        event.accept(WATER_DRAGONSTEEL_HELMET);
        event.accept(WATER_DRAGONSTEEL_CHESTPLATE);
        event.accept(WATER_DRAGONSTEEL_LEGGINGS);
        event.accept(WATER_DRAGONSTEEL_BOOTS);

        event.accept(ABYSSAL_DRAGONSTEEL_HELMET);
        event.accept(ABYSSAL_DRAGONSTEEL_CHESTPLATE);
        event.accept(ABYSSAL_DRAGONSTEEL_LEGGINGS);
        event.accept(ABYSSAL_DRAGONSTEEL_BOOTS);

        event.accept(REAPER_DRAGONSTEEL_HELMET);
        event.accept(REAPER_DRAGONSTEEL_CHESTPLATE);
        event.accept(REAPER_DRAGONSTEEL_LEGGINGS);
        event.accept(REAPER_DRAGONSTEEL_BOOTS);

        event.accept(PELAGIUM_HELMET);
        event.accept(PELAGIUM_CHESTPLATE);
        event.accept(PELAGIUM_LEGGINGS);
        event.accept(PELAGIUM_BOOTS);

        // The template is placed ahead of the armor pieces and shield it goes with, and the
        // glacitite group below does the same with its upgrade template.
        event.accept(HERO_TEMPLATE);
        event.accept(HERO_HELMET);
        event.accept(HERO_CHESTPLATE);
        event.accept(HERO_LEGGINGS);
        event.accept(HERO_BOOTS);
        event.accept(HERO_SHIELD);

        event.accept(UMBRACITE_HELMET);
        event.accept(UMBRACITE_CHESTPLATE);
        event.accept(UMBRACITE_LEGGINGS);
        event.accept(UMBRACITE_BOOTS);

        event.accept(RUBY_HELMET);
        event.accept(RUBY_CHESTPLATE);
        event.accept(RUBY_LEGGINGS);
        event.accept(RUBY_BOOTS);

        event.accept(AMETHYST_HELMET);
        event.accept(AMETHYST_CHESTPLATE);
        event.accept(AMETHYST_LEGGINGS);
        event.accept(AMETHYST_BOOTS);

        event.accept(AQUAMARINE_HELMET);
        event.accept(AQUAMARINE_CHESTPLATE);
        event.accept(AQUAMARINE_LEGGINGS);
        event.accept(AQUAMARINE_BOOTS);

        event.accept(SAPPHIRE_HELMET);
        event.accept(SAPPHIRE_CHESTPLATE);
        event.accept(SAPPHIRE_LEGGINGS);
        event.accept(SAPPHIRE_BOOTS);

        event.accept(DREADMETAL_HELMET);
        event.accept(DREADMETAL_CHESTPLATE);
        event.accept(DREADMETAL_LEGGINGS);
        event.accept(DREADMETAL_BOOTS);

        event.accept(GLACITITE_UPGRADE_TEMPLATE);
        event.accept(GLACITITE_HELMET);
        event.accept(GLACITITE_CHESTPLATE);
        event.accept(GLACITITE_LEGGINGS);
        event.accept(GLACITITE_BOOTS);

        // Weapons
        event.accept(WATER_DRAGONSTEEL_SWORD);
        // Tool order is not uniform across sets. The water dragonsteel set puts its bone sword
        // last, while the abyssal and reaper sets put it second. Pelagium and aquamarine list the
        // pickaxe before the axe, where ruby, amethyst and sapphire do the reverse. Since call
        // order is display order, these differences show in the tab.
        event.accept(WATER_DRAGONSTEEL_AXE);
        event.accept(WATER_DRAGONSTEEL_PICKAXE);
        event.accept(WATER_DRAGONSTEEL_SHOVEL);
        event.accept(WATER_DRAGONSTEEL_HOE);
        event.accept(WATER_DRAGONBONE_SWORD);

        event.accept(ABYSSAL_DRAGONSTEEL_SWORD);
        event.accept(ABYSSAL_DRAGONBONE_SWORD);
        event.accept(ABYSSAL_DRAGONSTEEL_AXE);
        event.accept(ABYSSAL_DRAGONSTEEL_PICKAXE);
        event.accept(ABYSSAL_DRAGONSTEEL_SHOVEL);
        event.accept(ABYSSAL_DRAGONSTEEL_HOE);

        event.accept(REAPER_DRAGONSTEEL_SWORD);
        event.accept(REAPER_DRAGONBONE_SWORD);
        event.accept(REAPER_DRAGONSTEEL_AXE);
        event.accept(REAPER_DRAGONSTEEL_PICKAXE);
        event.accept(REAPER_DRAGONSTEEL_SHOVEL);
        event.accept(REAPER_DRAGONSTEEL_HOE);

        event.accept(PELAGIUM_SWORD);
        event.accept(PELAGIUM_PICKAXE);
        event.accept(PELAGIUM_AXE);
        event.accept(PELAGIUM_SHOVEL);
        event.accept(PELAGIUM_HOE);

        event.accept(AQUAMARINE_SWORD);
        event.accept(AQUAMARINE_PICKAXE);
        event.accept(AQUAMARINE_AXE);
        event.accept(AQUAMARINE_SHOVEL);
        event.accept(AQUAMARINE_HOE);

        event.accept(AQUAMARINE_STAFF);

        event.accept(UMBRACITE_SWORD);

        event.accept(RUBY_SWORD);
        event.accept(RUBY_AXE);
        event.accept(RUBY_PICKAXE);
        event.accept(RUBY_SHOVEL);
        event.accept(RUBY_HOE);

        event.accept(AMETHYST_SWORD);
        event.accept(AMETHYST_AXE);
        event.accept(AMETHYST_PICKAXE);
        event.accept(AMETHYST_SHOVEL);
        event.accept(AMETHYST_HOE);

        event.accept(SAPPHIRE_SWORD);
        event.accept(SAPPHIRE_AXE);
        event.accept(SAPPHIRE_PICKAXE);
        event.accept(SAPPHIRE_SHOVEL);
        event.accept(SAPPHIRE_HOE);

        // These three single weapons close the weapons group and belong to no material set.
        event.accept(AEGIS);
        event.accept(ORION);
        event.accept(DRAGONSLAYER);

        // Items
        event.accept(WATER_DRAGONSTEEL_INGOT);
        // Each ingot is followed by its storage block where one is listed. Ores, raw forms and
        // nuggets sit beside the ingot of the same metal rather than in a separate ore group.
        event.accept(WATER_DRAGONSTEEL_BLOCK);

        event.accept(ABYSSAL_DRAGONSTEEL_INGOT);
        event.accept(ABYSSAL_DRAGONSTEEL_BLOCK);

        event.accept(REAPER_DRAGONSTEEL_INGOT);

        event.accept(DREADMETAL_ORE);
        event.accept(RAW_DREADMETAL);
        event.accept(DREADMETAL_INGOT);
        event.accept(DREADMETAL_BLOCK);
        event.accept(GLACITITE_INGOT);

        event.accept(PELAGIUM_PILE);
        event.accept(UMBRACITE_PILE);

        event.accept(RAW_PELAGIUM);
        event.accept(PELAGIUM_INGOT);
        event.accept(PELAGIUM_NUGGET);
        event.accept(RAW_PELAGIUM_BLOCK);
        event.accept(PELAGIUM_BLOCK);
        event.accept(PELAGIUM_ORE);
        event.accept(DEEPSLATE_PELAGIUM_ORE);
        event.accept(AQUAMARINE_CRYSTAL);
        event.accept(AQUAMARINE_BLOCK);
        event.accept(AQUAMARINE_ORE);
        event.accept(DEEPSLATE_AQUAMARINE_ORE);

        event.accept(RAW_UMBRACITE);
        event.accept(UMBRACITE_NUGGET);
        event.accept(UMBRACITE_INGOT);
        event.accept(UMBRACITE_BLOCK);
        event.accept(UMBRACITE_ORE);
        event.accept(RUBY);
        event.accept(RUBY_BLOCK);
        event.accept(RUBY_ORE);
        event.accept(DEEPSLATE_RUBY_ORE);

        // Dragonforges
        event.accept(WATER_DRAGONFORGE_CORE);
        // Each forge lists core, input and bricks in that order, for all three dragon kinds.
        event.accept(WATER_DRAGONFORGE_INPUT);
        event.accept(WATER_DRAGONFORGE_BRICKS);

        event.accept(ABYSSAL_DRAGONFORGE_CORE);
        event.accept(ABYSSAL_DRAGONFORGE_INPUT);
        event.accept(ABYSSAL_DRAGONFORGE_BRICKS);

        event.accept(REAPER_DRAGONFORGE_CORE);
        event.accept(REAPER_DRAGONFORGE_INPUT);
        event.accept(REAPER_DRAGONFORGE_BRICKS);

        // Burned/Void Blocks
        event.accept(CHARRED_NETHERRACK);
        // Charred and voidburnt blocks form two separate runs. The void torch, lantern and
        // campfire close the voidburnt run.
        event.accept(CHARRED_GRASS);
        event.accept(CHARRED_DIRT);
        event.accept(CHARRED_DIRT_PATH);
        event.accept(CHARRED_COBBLESTONE);
        event.accept(CHARRED_STONE);
        event.accept(CHARRED_GRAVEL);

        event.accept(VOIDBURNT_GRASS);
        event.accept(VOIDBURNT_DIRT);
        event.accept(VOIDBURNT_DIRT_PATH);
        event.accept(VOIDBURNT_STONE);
        event.accept(VOIDBURNT_COBBLESTONE);
        event.accept(VOIDBURNT_GRAVEL);
        event.accept(VOIDBURNT_NETHERRACK);
        event.accept(VOIDBURNT_END_STONE);
        event.accept(VOID_TORCH);
        event.accept(VOID_LANTERN);
        event.accept(VOID_CAMPFIRE);

        // Disks
        event.accept(DEATH_OF_THE_LAST_STAR_MUSIC_DISC);
        event.accept(SPEAK_THAT_THOU_SHALL_BLEED_MUSIC_DISC);
        event.accept(REAPER_MUSIC_DISC);
        event.accept(VOIDCALLING_MUSIC_DISC);
        event.accept(ATLANTIS_MUSIC_DISC);
        event.accept(HOLLOW_MUSIC_DISC);
        event.accept(BLACK_MATTER_MUSIC_DISC);
        event.accept(MARIGOLD_MUSIC_DISC);

        // Chorus Forest
        event.accept(CHORUS_LOG);
        // The chorus wood set runs from logs and stripped forms through the building pieces to the
        // sign, then leaves, sapling, and the ground and plant blocks.
        event.accept(CHORUS_WOOD);
        event.accept(STRIPPED_CHORUS_LOG);
        event.accept(STRIPPED_CHORUS_WOOD);
        event.accept(CHORUS_PLANKS);
        event.accept(CHORUS_STAIRS);
        event.accept(CHORUS_SLAB);
        event.accept(CHORUS_FENCE);
        event.accept(CHORUS_FENCE_GATE);
        event.accept(CHORUS_DOOR);
        event.accept(CHORUS_TRAPDOOR);
        event.accept(CHORUS_PRESSURE_PLATE);
        event.accept(CHORUS_BUTTON);
        event.accept(CHORUS_SIGN);
        event.accept(CHORUS_LEAVES);
        event.accept(CHORUS_SAPLING);
        event.accept(ENDGRASS);
        event.accept(GLOWING_FLOWERS);
        event.accept(GLOWING_VINES);

        // Dreadwood
        event.accept(DREADWOOD_STAIRS);
        // The dreadwood pieces follow the same stairs-to-sign order as the chorus set. This last
        // accept ends the tab's contents.
        event.accept(DREADWOOD_SLAB);
        event.accept(DREADWOOD_FENCE);
        event.accept(DREADWOOD_FENCE_GATE);
        event.accept(DREADWOOD_DOOR);
        event.accept(DREADWOOD_TRAPDOOR);
        event.accept(DREADWOOD_PRESSURE_PLATE);
        event.accept(DREADWOOD_BUTTON);
        event.accept(DREADWOOD_SIGN);
      }
    }
  }
}
