// Stand-in for BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;

public class BlockEntity {
    final BlockPos pos;
    CompoundTag data = new CompoundTag();
    public BlockEntity(BlockPos pos) { this.pos = pos; }
    public CompoundTag serializeNBT() { return data.m_6426_(); }
    public void deserializeNBT(CompoundTag tag) { data = tag; }
    /**
     * Does nothing here; Minecraft marks the chunk for saving.
     */
    public void m_6596_() {}
    public BlockPos m_58899_() { return pos; }
}
