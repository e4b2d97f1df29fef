package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import launcher.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ExampleModTest {
    @BeforeAll
    static void load() throws Exception {
        Launcher.load(ExampleMod.class, "Dev");
    }

    @Test
    void registersEveryEntryUnderTheModId() {
        String blocks = "example_block pizza step_block_2 step_block_3 step_block_4 step_block_5 step_block_6 step_block_7 step_block_8 step_block_9 step_block_10";
        for (String id : blocks.split(" ")) assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("xiaozhuangshi", id)), id);
        for (String id : (blocks + " example_item rewinder_spawn_egg").split(" ")) assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("xiaozhuangshi", id)), id);
        assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(new ResourceLocation("xiaozhuangshi:rewinder")));
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.containsKey(new ResourceLocation("xiaozhuangshi:decoration_tab")));
        assertInstanceOf(PizzaBlock.class, ExampleMod.PIZZA_BLOCK.get());
    }
}
