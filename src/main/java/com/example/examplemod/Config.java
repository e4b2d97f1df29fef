/*
 * Declares four common-config entries on one ForgeConfigSpec builder, builds SPEC from them, and
 * on each ModConfigEvent copies the parsed values into public static fields for other code to
 * read. The fields keep Java defaults (false, 0, null) until the first such event, so they must
 * not be read earlier.
 */
package com.example.examplemod;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

// The common config, read from config/xiaozhuangshi-common.toml.
@Mod.EventBusSubscriber(modid = ExampleMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.ConfigValue<Boolean> LOG_DIRT_BLOCK = BUILDER.define("logDirtBlock", true);
    /**
     * Values outside 0 to Integer.MAX_VALUE are not accepted; the test's file value of -1 reads
     * back as the default 42.
     */
    private static final ForgeConfigSpec.IntValue MAGIC_NUMBER = BUILDER.defineInRange("magicNumber", 42, 0, Integer.MAX_VALUE);
    private static final ForgeConfigSpec.ConfigValue<String> MAGIC_NUMBER_INTRODUCTION =
            BUILDER.define("magicNumberIntroduction", "The magic number is... ");
    // Ids of registered items, logged on common setup.
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> ITEM_STRINGS =
            BUILDER.defineList("items", List.of(), Config::validateItemName);

    static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean logDirtBlock;
    public static int magicNumber;
    public static String magicNumberIntroduction;
    public static Set<Item> items;

    /**
     * Per-element check for the items list: true only for a String naming a key already in the
     * item registry, so configs must load after items are registered.
     */
    private static boolean validateItemName(final Object obj) {
        return obj instanceof String itemName && ForgeRegistries.ITEMS.containsKey(new ResourceLocation(itemName));
    }

    // Copies the loaded values into the fields that ExampleMod reads.
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        logDirtBlock = LOG_DIRT_BLOCK.get();
        magicNumber = MAGIC_NUMBER.get();
        magicNumberIntroduction = MAGIC_NUMBER_INTRODUCTION.get();
        // Each kept id is looked up again and the results go into an immutable set, so a repeated
        // id yields one Item.
        items = Set.copyOf(ITEM_STRINGS.get().stream().map(itemName -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemName))).toList());
    }
}
