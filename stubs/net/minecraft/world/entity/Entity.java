// Stand-in for Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    final EntityType<?> type;
    final Level level;
    final UUID uuid = UUID.randomUUID();
    double x, y, z;
    float yRot, xRot;
    Vec3 motion = new Vec3(0, 0, 0);
    boolean onGround, removed;
    public float f_19789_;
    public boolean f_19812_;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; m_8097_(); }
    protected abstract void m_8097_();
    public Level m_9236_() { return level; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public boolean m_6084_() { return !removed; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public Vec3 m_20184_() { return motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    /**
     * Dropped here; Minecraft stores fire ticks and sets the entity burning.
     */
    public void m_7311_(int ticks) {}
    /**
     * Ignored here; Minecraft stores the no-gravity flag.
     */
    public void m_20242_(boolean noGravity) {}
    public void m_8119_() {}
    public void onAddedToWorld() {}
    public void m_146870_() { removed = true; }
    public boolean m_213877_() { return removed; }
    public AABB m_20191_() { double w = type.width / 2; return new AABB(x - w, y, z - w, x + w, y + type.height, z + w); }
}
