/*
 * Registers one mod's content through Forge deferred registers: ten plain blocks plus a pizza
 * block with matching block items, a food item, one entity type with its spawn egg, and a creative
 * tab. The constructor attaches those registers and lifecycle listeners to the mod event bus, and
 * it registers the instance itself on the Forge bus. On every server tick, ServerEvents walks each
 * dimension's entry in RewinderEntity.GLOBAL_SNAPSHOTS and replays each stored snapshot into the
 * world. It then spawns a RewinderEntity at a snapshot's position when none is alive nearby.
 * ClientModEvents runs only on the client and binds the entity's renderer and model layer.
 */
package com.example.examplemod;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;

/**
 * Forge creates one instance through the constructor that takes the loading context. The static
 * fields are initialised before that, but each register call there only stores a supplier, and
 * that supplier runs later during registration.
 */
@Mod(ExampleMod.MODID)
public class ExampleMod {
    /**
     * Namespace for every registry name below, the model layer location and the tab title key,
     * which becomes "itemGroup.xiaozhuangshi.decoration".
     */
    public static final String MODID = "xiaozhuangshi";
    /**
     * Shared by the instance methods and by both nested static classes.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    // 方块注册
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);

    // 物品注册
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    // 创造模式物品栏
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    // 实体注册
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    // 注册基础方块
    public static final RegistryObject<Block> EXAMPLE_BLOCK = BLOCKS.register("example_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)));

    // 注册基础物品
    public static final RegistryObject<Item> EXAMPLE_BLOCK_ITEM = ITEMS.register("example_block",
            () -> new BlockItem(EXAMPLE_BLOCK.get(), new Item.Properties()));

    /**
     * Unlike the other items this one is not a BlockItem: its properties carry a FoodProperties
     * built in place. Neither DECORATION_TAB nor addCreative adds it to any tab.
     */
    public static final RegistryObject<Item> EXAMPLE_ITEM = ITEMS.register("example_item",
            () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder()
                    .m_38765_()
                    .m_38760_(1)
                    .m_38758_(2f)
                    .m_38767_())));

    // 注册自定义方块
    public static final RegistryObject<Block> PIZZA_BLOCK = BLOCKS.register("pizza",
            () -> new PizzaBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60955_()
                    .m_60978_(0.5F)));

    /**
     * The step blocks differ only in the MapColor passed in. STEP_BLOCK_2 uses the same colour as
     * EXAMPLE_BLOCK.
     */
    public static final RegistryObject<Block> STEP_BLOCK_2 = BLOCKS.register("step_block_2",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)));
    public static final RegistryObject<Block> STEP_BLOCK_3 = BLOCKS.register("step_block_3",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283818_)));
    public static final RegistryObject<Block> STEP_BLOCK_4 = BLOCKS.register("step_block_4",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_)));
    public static final RegistryObject<Block> STEP_BLOCK_5 = BLOCKS.register("step_block_5",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283784_)));
    public static final RegistryObject<Block> STEP_BLOCK_6 = BLOCKS.register("step_block_6",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_)));
    public static final RegistryObject<Block> STEP_BLOCK_7 = BLOCKS.register("step_block_7",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283832_)));
    public static final RegistryObject<Block> STEP_BLOCK_8 = BLOCKS.register("step_block_8",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283772_)));
    public static final RegistryObject<Block> STEP_BLOCK_9 = BLOCKS.register("step_block_9",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_)));
    public static final RegistryObject<Block> STEP_BLOCK_10 = BLOCKS.register("step_block_10",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283750_)));

    /**
     * Each BlockItem supplier calls get() on its block. That works because Forge fills the block
     * registry before the item registry, and the supplier is not run until then. A block and its
     * item may share a name such as "pizza" because they live in separate registries.
     */
    public static final RegistryObject<Item> PIZZA_BLOCK_ITEM = ITEMS.register("pizza",
            () -> new BlockItem(PIZZA_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> STEP_BLOCK_ITEM_2 = ITEMS.register("step_block_2",
            () -> new BlockItem(STEP_BLOCK_2.get(), new Item.Properties()));
    public static final RegistryObject<Item> STEP_BLOCK_ITEM_3 = ITEMS.register("step_block_3",
            () -> new BlockItem(STEP_BLOCK_3.get(), new Item.Properties()));
    public static final RegistryObject<Item> STEP_BLOCK_ITEM_4 = ITEMS.register("step_block_4",
            () -> new BlockItem(STEP_BLOCK_4.get(), new Item.Properties()));
    public static final RegistryObject<Item> STEP_BLOCK_ITEM_5 = ITEMS.register("step_block_5",
            () -> new BlockItem(STEP_BLOCK_5.get(), new Item.Properties()));
    public static final RegistryObject<Item> STEP_BLOCK_ITEM_6 = ITEMS.register("step_block_6",
            () -> new BlockItem(STEP_BLOCK_6.get(), new Item.Properties()));
    public static final RegistryObject<Item> STEP_BLOCK_ITEM_7 = ITEMS.register("step_block_7",
            () -> new BlockItem(STEP_BLOCK_7.get(), new Item.Properties()));
    public static final RegistryObject<Item> STEP_BLOCK_ITEM_8 = ITEMS.register("step_block_8",
            () -> new BlockItem(STEP_BLOCK_8.get(), new Item.Properties()));
    public static final RegistryObject<Item> STEP_BLOCK_ITEM_9 = ITEMS.register("step_block_9",
            () -> new BlockItem(STEP_BLOCK_9.get(), new Item.Properties()));
    /**
     * The step items run from step_block_2 to step_block_10, and each name matches its block so
     * that item and block stay paired.
     */
    public static final RegistryObject<Item> STEP_BLOCK_ITEM_10 = ITEMS.register("step_block_10",
            () -> new BlockItem(STEP_BLOCK_10.get(), new Item.Properties()));

    // 注册 Rewinder 实体
    public static final RegistryObject<EntityType<RewinderEntity>> REWINDER = ENTITY_TYPES.register("rewinder",
            () -> EntityType.Builder.m_20704_(RewinderEntity::new, MobCategory.MISC)
                    .m_20699_(0.8F, 0.8F)
                    .m_20712_("rewinder"));

    // 注册刷怪蛋
    public static final RegistryObject<Item> REWINDER_SPAWN_EGG = ITEMS.register("rewinder_spawn_egg",
            () -> new ForgeSpawnEggItem(REWINDER, 0xFFFFFF, 0x444444, new Item.Properties()));

    // 模型层定义
    public static final ModelLayerLocation REWINDER_LAYER = new ModelLayerLocation(
            new ResourceLocation(MODID, "rewinder"), "main");

    // 创造模式物品栏
    public static final RegistryObject<CreativeModeTab> DECORATION_TAB = CREATIVE_MODE_TABS.register("decoration_tab", () -> CreativeModeTab.builder()
                    .withTabsBefore(CreativeModeTabs.f_256731_)
                    .m_257737_(() -> REWINDER_SPAWN_EGG.get().m_7968_())
                    .m_257941_(Component.m_237115_("itemGroup." + MODID + ".decoration"))
                    .m_257501_((parameters, output) -> {
                        // This is the tab's only entry. None of the other registered items are
                        // placed in any tab by this class.
                        output.m_246326_(REWINDER_SPAWN_EGG.get());
                    }).m_257652_());

    /**
     * Order matters for setup only. Each deferred register must be attached to the mod bus before
     * the registry events fire, or its entries are never created and their get() calls fail.
     */
    public ExampleMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        // Listeners on the mod bus receive lifecycle and registration events. Game events such as
        // server start go to MinecraftForge.EVENT_BUS instead.
        modEventBus.addListener(this::commonSetup);

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        // Without this line REWINDER stays empty, and so the spawn egg supplier, the attribute
        // event and the client renderer would all have nothing to use.
        ENTITY_TYPES.register(modEventBus); // 注册实体类型

        // Registering the instance lets the non-static @SubscribeEvent method onServerStarting
        // receive Forge-bus events. ServerEvents is registered separately through its annotation.
        MinecraftForge.EVENT_BUS.register(this);

        // 注册实体属性监听
        modEventBus.addListener(this::onEntityAttributeCreation);

        modEventBus.addListener(this::addCreative);
        // The Config fields that commonSetup reads are filled from this COMMON spec.
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    // 注册实体属性
    private void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Attaches the attribute set derived from Mob's defaults to REWINDER. The tick handler's
        // new RewinderEntity instances depend on this entry existing.
        event.put(REWINDER.get(), Mob.m_21552_().m_22265_());
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");
        // This line is logged only when the logDirtBlock config flag is set.
        if (Config.logDirtBlock) LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));
        // Plain string concatenation, so a magicNumber of 42 prints the introduction text followed
        // directly by 42.
        LOGGER.info(Config.magicNumberIntroduction + Config.magicNumber);
        // Logs one line per configured item, and an empty list logs nothing.
        Config.items.forEach((item) -> LOGGER.info("ITEM >> {}", item.toString()));
    }

    /**
     * This handler receives the contents event for every tab but adds nothing, so items reach the
     * creative menu only through DECORATION_TAB.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
    }

    /**
     * This handler is reached only because the constructor registered this instance on the Forge
     * bus.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    /**
     * Registered automatically on the Forge bus by the annotation, which is why its handler is
     * static.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ServerEvents {
        @SubscribeEvent
        public static void onServerTickEnd(TickEvent.ServerTickEvent event) {
            // ServerTickEvent fires in a START and an END phase each tick. Returning on START
            // makes the rewind and spawn work run once per tick.
            if (event.phase != TickEvent.Phase.END) return;
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            // Outside a running server there is no level to walk.
            if (server == null) return;

            // 遍历所有维度
            for (ServerLevel level : server.m_129785_()) {
                // The dimension's location is the key used to look up GLOBAL_SNAPSHOTS.
                ResourceLocation dimId = level.m_46472_().m_135782_();

                // 1. 执行回溯逻辑 (如果有快照)
                Map<BlockPos, RewinderEntity.RegionSnapshot> dimMap = null;

                // 安全获取全局快照
                if (RewinderEntity.GLOBAL_SNAPSHOTS.containsKey(dimId)) {
                    dimMap = RewinderEntity.GLOBAL_SNAPSHOTS.get(dimId);

                    // This guards against a dimension key that is present but mapped to null.
                    if (dimMap != null) {
                        // Each entry is one snapshot anchored at a block position. Every tick
                        // reapplies all of them, so work grows with the number of stored
                        // snapshots.
                        for (Map.Entry<BlockPos, RewinderEntity.RegionSnapshot> entry : dimMap.entrySet()) {
                            // The same position serves as the rewind anchor, the centre of the
                            // 12-block search box and the spawn point.
                            BlockPos pos = entry.getKey();
                            RewinderEntity.RegionSnapshot snapshot = entry.getValue();

                            // 执行回溯
                            RewinderEntity.rewindWorld(level, snapshot, pos);

                            // 2. 检查并刷新实体 (只在有快照的区域检查)

                            AABB searchBox = new AABB(pos).m_82400_(12.0);

                            // 查找该范围内是否存在 RewinderEntity
                            // Entity::m_6084_ 用来判断实体是否存活
                            List<RewinderEntity> existing = level.m_6443_(RewinderEntity.class, searchBox, Entity::m_6084_);

                            // A new RewinderEntity is spawned only when no living one is found
                            // near pos. Because this runs every tick, a removed rewinder comes
                            // back on the next tick. When two snapshots are close enough for their
                            // search boxes to overlap, one entity inside both boxes satisfies both
                            // checks. Nothing is spawned where pos is not loaded.
                            if (existing.isEmpty() && level.m_46749_(pos)) {
                                // 如果没找到实体，重新生成一个
                                RewinderEntity newRewinder = new RewinderEntity(REWINDER.get(), level);

                                // 设定在快照脚下 (中心点)
                                newRewinder.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);

                                // The entity is placed at the block's horizontal centre and on its
                                // y. For example, pos (10, 64, -3) gives (10.5, 64, -2.5). Adding
                                // it to the level makes it live, so the next tick's search finds
                                // it and no duplicate is spawned.
                                level.m_7967_(newRewinder);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Restricted to the client dist on the mod bus, so client-only classes such as Minecraft and
     * EntityRenderers are never loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * REWINDER.get() is safe here because client setup runs after registration has finished.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // 注册渲染器
            EntityRenderers.m_174036_(REWINDER.get(), RewinderRenderer::new);
            LOGGER.info("HELLO FROM CLIENT SETUP");
            // Logs a value read from the running Minecraft client instance.
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
        }

        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Binds REWINDER_LAYER, the location defined on this class, to the body layer built by
            // RewinderModel. The layer must be registered here before a renderer can look it up.
            event.registerLayerDefinition(REWINDER_LAYER, RewinderRenderer.RewinderModel::createBodyLayer);
        }
    }
}
