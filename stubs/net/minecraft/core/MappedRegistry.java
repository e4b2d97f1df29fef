// Stand-in for MappedRegistry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

public class MappedRegistry<T> implements DefaultedRegistry<T>, IForgeRegistry<T> {
    public final ResourceKey<? extends Registry<T>> key;
    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public HolderGetter<T> m_255303_() { return this::getValue; }
    public ResourceLocation getKey(T value) { for (var e : entries.entrySet()) if (e.getValue() == value) return e.getKey(); return null; }
    /**
     * Unknown ids give null, where the game's defaulted registry gives its default entry.
     */
    public T getValue(ResourceLocation id) { return entries.get(id); }
    public boolean containsKey(ResourceLocation id) { return entries.containsKey(id); }
    public void register(ResourceLocation id, T value) { entries.put(id, value); }
}
