// Stand-in for BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public class BuiltInRegistries {
    /**
     * Typed as defaulted, but built with no default entry.
     */
    public static final DefaultedRegistry<Block> f_256975_ = new MappedRegistry<>(Registries.key("block"));
    public static final MappedRegistry<Item> ITEM = new MappedRegistry<>(Registries.key("item"));
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>(Registries.key("entity_type"));
    public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = new MappedRegistry<>(Registries.f_279569_);
}
