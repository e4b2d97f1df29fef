// Stand-in for the game and Forge's loader.
package launcher;

import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.toml.*;
import com.example.examplemod.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.event.config.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;
import net.minecraftforge.server.*;

public class Launcher {
    static FMLJavaModLoadingContext context;
    static String modid;
    public static Map<EntityType<?>, EntityRenderer<?>> renderers;

    // Loads the mod as Forge does on the client, then starts the server.
    public static void load(Class<?> modClass, String userName) throws Exception {
        new Minecraft(new User(userName));
        Blocks.f_50016_.m_49966_(); // the game's own blocks come first
        modid = modClass.getAnnotation(Mod.class).value();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context = new FMLJavaModLoadingContext());
        var modBus = context.getModEventBus();
        // Forge's annotation scan: each class file in the mod's package, nested ones included
        String pkg = modClass.getPackageName();
        try (var files = Files.list(Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve(pkg.replace('.', '/')))) {
            for (Path file : files.toList()) {
                var c = Class.forName(pkg + "." + file.getFileName().toString().replace(".class", ""), false, modClass.getClassLoader());
                var s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s != null && List.of(s.value()).contains(Dist.CLIENT)) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        for (MappedRegistry<?> r : List.of((MappedRegistry<?>) BuiltInRegistries.f_256975_, BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB))
            modBus.post(new RegisterEvent(r));
        loadConfigs();
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        modBus.post(new FMLClientSetupEvent());
        renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context(layers));
        for (var tab : BuiltInRegistries.CREATIVE_MODE_TAB.entries.values()) {
            modBus.post(new BuildCreativeModeTabContentsEvent());
            tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
        }
        startServer();
    }

    // Reads config/<modid>-<type>.toml, as at load or when the file changes.
    public static void loadConfigs() {
        context.configs.forEach((type, spec) -> spec.acceptConfig(new TomlParser()
                .parse(Path.of("config", modid + "-" + type.name().toLowerCase() + ".toml"), FileNotFoundAction.READ_NOTHING)));
        context.getModEventBus().post(new ModConfigEvent.Loading());
    }

    public static MinecraftServer startServer() {
        var server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        return server;
    }
}
