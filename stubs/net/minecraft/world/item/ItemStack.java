// Stand-in for ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.level.*;

public class ItemStack {
    final Item item;
    public ItemStack(ItemLike item) { this.item = item.m_5456_(); }
    /**
     * Always returns the given item here, while Minecraft returns air for an empty stack.
     */
    public Item m_41720_() { return item; }
}
