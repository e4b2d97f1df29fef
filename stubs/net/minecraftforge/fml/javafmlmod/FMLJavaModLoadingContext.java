// Stand-in for FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import java.util.*;
import net.minecraftforge.eventbus.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.config.*;

public class FMLJavaModLoadingContext {
    final IEventBus modEventBus = new EventBus();
    public final Map<ModConfig.Type, IConfigSpec<?>> configs = new LinkedHashMap<>();
    public IEventBus getModEventBus() { return modEventBus; }
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) { configs.put(type, spec); }
}
