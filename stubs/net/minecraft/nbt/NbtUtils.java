// Stand-in for NbtUtils.
package net.minecraft.nbt;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;

public final class NbtUtils {
    /**
     * Writes the block name only; the game also writes state properties.
     */
    public static CompoundTag m_129202_(BlockState state) { CompoundTag tag = new CompoundTag(); tag.m_128359_("Name", ForgeRegistries.BLOCKS.getKey(state.m_60734_()).toString()); return tag; }
    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) { Block block = blocks.get(new ResourceLocation(tag.m_128461_("Name"))); return (block == null ? Blocks.f_50016_ : block).m_49966_(); }
}
