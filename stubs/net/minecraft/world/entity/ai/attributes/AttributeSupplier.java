// Stand-in for AttributeSupplier.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public final float maxHealth;
    public AttributeSupplier(float maxHealth) { this.maxHealth = maxHealth; }

    // A mob's attributes: max health 20.
    public static class Builder {
        public AttributeSupplier m_22265_() { return new AttributeSupplier(20); }
    }
}
