// Stand-in for Mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    final PathNavigation navigation = new PathNavigation() {};

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); m_8099_(); }
    protected void m_8099_() {}
    public static AttributeSupplier.Builder m_21552_() { return new AttributeSupplier.Builder(); }
    /**
     * The target is discarded here; Minecraft stores it for AI.
     */
    public void m_6710_(LivingEntity target) {}
    public PathNavigation m_21573_() { return navigation; }
    public void m_6862_(boolean aggressive) {}
}
