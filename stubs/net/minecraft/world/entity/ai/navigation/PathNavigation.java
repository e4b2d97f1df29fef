// Stand-in for PathNavigation.
package net.minecraft.world.entity.ai.navigation;

public abstract class PathNavigation {
    public void m_26573_() {}
}
