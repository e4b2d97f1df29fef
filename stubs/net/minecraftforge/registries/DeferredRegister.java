// Stand-in for DeferredRegister.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;

public class DeferredRegister<T> {
    final ResourceKey<? extends Registry<T>> key;
    final String modid;
    final List<RegistryObject<? extends T>> entries = new ArrayList<>();
    DeferredRegister(ResourceKey<? extends Registry<T>> key, String modid) { this.key = key; this.modid = modid; }
    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) { return new DeferredRegister<>(((MappedRegistry<T>) registry).key, modid); }
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) { return new DeferredRegister<>(key, modid); }

    /**
     * A duplicate name is accepted here; Forge throws IllegalArgumentException.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) { RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name), supplier); entries.add(object); return object; }

    public void register(IEventBus bus) { bus.addListener(this::onRegister); }

    void onRegister(RegisterEvent event) { if (event.registry.key == key) for (var entry : entries) ((MappedRegistry<T>) event.registry).register(entry.id, entry.create()); }
}
