// Stand-in for the game and Forge's loader, and the example.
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
import net.minecraft.nbt.*;
import net.minecraft.server.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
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
        // Lists only the class files directly in the mod's package folder, so subpackages are
        // never scanned, unlike Forge's scan of the whole mod.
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
            // Posted with no tab attached, unlike Forge's event, which names the tab whose
            // contents are being built.
            modBus.post(new BuildCreativeModeTabContentsEvent());
            tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
        }
        startServer();
    }

    // Reads config/<modid>-<type>.toml, as at load or when the file changes.
    public static void loadConfigs() {
        // A missing file is read as empty and no file is written, whereas Forge writes one filled
        // with defaults.
        context.configs.forEach((type, spec) -> spec.acceptConfig(new TomlParser()
                .parse(Path.of("config", modid + "-" + type.name().toLowerCase() + ".toml"), FileNotFoundAction.READ_NOTHING)));
        // Loading is posted on every call, including reloads, where Forge posts Reloading for a
        // changed file.
        context.getModEventBus().post(new ModConfigEvent.Loading());
    }

    public static MinecraftServer startServer() {
        var server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        return server;
    }

    // The example: what the game and a player do with the mod.
    public static void main(String[] args) throws Exception {
        int user = List.of(args).indexOf("--username");
        load(ExampleMod.class, user < 0 ? "Player" : args[user + 1]);
        var server = ServerLifecycleHooks.getCurrentServer();
        var level = server.m_129783_();
        BlockPos pizza = new BlockPos(2, 64, 0), step = new BlockPos(-2, 64, 0);
        level.m_7731_(pizza, ExampleMod.PIZZA_BLOCK.get().m_49966_(), 3);
        level.m_7731_(step, ExampleMod.STEP_BLOCK_2.get().m_49966_(), 3);
        var rewinder = (RewinderEntity) ((ForgeSpawnEggItem) ExampleMod.REWINDER_SPAWN_EGG.get()).m_43228_(null).m_20615_(level);
        rewinder.m_7678_(0.5, 64, 0.5, 0, 0);
        level.m_7967_(rewinder);
        var dimension = level.m_46472_().m_135782_();
        System.out.println("Spawn egg used; blocks recorded: " + RewinderEntity.GLOBAL_SNAPSHOTS.get(dimension).get(rewinder.getRecordedPos()).blockSnapshots.size());
        level.m_7731_(pizza, Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(step, ExampleMod.STEP_BLOCK_10.get().m_49966_(), 3);
        server.tick();
        System.out.println("Pizza broken, step block swapped; back after a tick: "
                + (level.m_8055_(pizza).m_60734_() == ExampleMod.PIZZA_BLOCK.get() && level.m_8055_(step).m_60734_() == ExampleMod.STEP_BLOCK_2.get()));
        while (rewinder.m_6084_()) rewinder.m_6469_(new DamageSource(), 5);
        server.tick();
        var next = level.m_6443_(RewinderEntity.class, new AABB(pizza).m_82400_(3), Entity::m_6084_).get(0);
        System.out.println("Rewinder killed; replacement at " + next.m_20185_() + " " + next.m_20186_() + " " + next.m_20189_());
        var saved = new CompoundTag();
        next.m_7380_(saved);
        RewinderEntity.GLOBAL_SNAPSHOTS.clear();
        var loaded = ExampleMod.REWINDER.get().m_20615_(level);
        loaded.m_7378_(saved);
        level.m_7967_(loaded);
        System.out.println("Saved and loaded; snapshot registered again: " + RewinderEntity.GLOBAL_SNAPSHOTS.get(dimension).containsKey(loaded.getRecordedPos()));
    }
}
