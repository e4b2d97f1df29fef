// Stand-in for ResourceKey.
package net.minecraft.resources;

/**
 * Holds only a location, with no registry name as in Minecraft.
 */
public class ResourceKey<T> {
    final ResourceLocation location;
    public ResourceKey(ResourceLocation location) { this.location = location; }
    public ResourceLocation m_135782_() { return location; }
}
