// Stand-in for Item.
package net.minecraft.world.item;

import net.minecraft.world.food.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;

public class Item implements ItemLike {
    public Item(Item.Properties properties) {}
    public Item m_5456_() { return this; }
    public ItemStack m_7968_() { return new ItemStack(this); }
    public String toString() { return ForgeRegistries.ITEMS.getKey(this).m_135815_(); }

    public static class Properties {
        /**
         * Food is dropped here, so the item is not edible.
         */
        public Properties m_41489_(FoodProperties food) { return this; }
    }
}
