// Stand-in for LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public abstract class LivingEntity extends Entity {
    public static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new HashMap<>(Map.of(EntityType.f_20532_, new AttributeSupplier(20)));
    float health;
    int deathTime;
    public float f_20900_, f_20901_, f_20902_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); health = ATTRIBUTES.get(type).maxHealth; }
    protected void m_8097_() {}
    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}
    public float m_21223_() { return health; }
    /**
     * No clamp here, so health can go below 0 or above max; Minecraft keeps it within that range.
     */
    public void m_21153_(float health) { this.health = health; }
    public boolean m_21224_() { return health <= 0; }
    public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }
    /**
     * No armour, invulnerability or already-dead check, and always true here; Minecraft can refuse
     * the hit.
     */
    public boolean m_6469_(DamageSource source, float amount) { m_21153_(health - amount); if (m_21224_()) m_6667_(source); return true; }
    public void m_6667_(DamageSource source) {}
    public void m_6703_(LivingEntity attacker) {}
    public void m_6598_(Player player) {}
    public void m_7910_(float speed) {}
    public void m_8119_() { if (m_21224_() && ++deathTime >= 20) m_146870_(); }
}
