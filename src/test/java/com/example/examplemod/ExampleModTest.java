/*
 * JUnit tests of the mod's registrations, config, renderer and rewinder. Launcher loads the mod
 * once. JUnit makes a fresh instance per test, so each test gets its own server and level, with a
 * mob at x 2, a player at x -2 and a pizza block whose block entity holds Text "recorded", all at
 * y 315. Tests add a rewinder in the CENTER block, change the region, and check the snapshot
 * stored for CENTER and what ticks, deaths, and saving and loading do with it.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import launcher.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Each test gets a fresh server and a region near the top of the world holding a pizza, a mob and a player.
class ExampleModTest {
    /**
     * CENTER is the block that a rewinder added at x 0.5 stands in, and the key its snapshot is
     * stored under; PIZZA is one block further along x.
     */
    static final BlockPos CENTER = new BlockPos(0, 315, 0), PIZZA = new BlockPos(1, 315, 0);
    /**
     * The field initializers run in order, so the level and the entities below all belong to this
     * instance's own server.
     */
    MinecraftServer server = Launcher.startServer();
    ServerLevel level = server.m_129783_();
    BlockEntity pizzaData = new BlockEntity(PIZZA);
    /**
     * An anonymous Mob of the rewinder entity type, not a RewinderEntity, so it is a plain entity
     * for the rewinder to record.
     */
    Mob mob = add(new Mob(ExampleMod.REWINDER.get(), level) {}, 2);
    Player player = add(new Player(level) {}, -2);

    {
        // The snapshot map is static, so it is emptied here; otherwise one test's snapshots would
        // reach the next.
        RewinderEntity.GLOBAL_SNAPSHOTS.clear();
        level.m_7731_(PIZZA, ExampleMod.PIZZA_BLOCK.get().m_49966_(), 3);
        CompoundTag data = new CompoundTag();
        data.m_128359_("Text", "recorded");
        // The tag is filled before the block entity joins the level, so a rewinder added later
        // records Text as "recorded".
        pizzaData.deserializeNBT(data);
        level.m_151523_(pizzaData);
    }

    @BeforeAll
    static void load() throws Exception {
        // Runs once before any test instance is built, since the field initializers need the mod's
        // registry entries; "Dev" becomes the user name.
        Launcher.load(ExampleMod.class, "Dev");
    }

    <T extends Entity> T add(T entity, double x) {
        entity.m_7678_(x, 315, 0.5, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    RewinderEntity addRewinder() {
        return add(ExampleMod.REWINDER.get().m_20615_(level), 0.5);
    }

    RewinderEntity.RegionSnapshot snapshot() {
        // Snapshots are keyed first by dimension id, then by the recording rewinder's block
        // position.
        return RewinderEntity.GLOBAL_SNAPSHOTS.get(level.m_46472_().m_135782_()).get(CENTER);
    }

    List<RewinderEntity> livingRewinders() {
        return level.m_6443_(RewinderEntity.class, new AABB(CENTER), Entity::m_6084_);
    }

    boolean pizzaAt(BlockPos pos) {
        return level.m_8055_(pos) == ExampleMod.PIZZA_BLOCK.get().m_49966_();
    }

    @Test
    void registersEveryEntryUnderTheModId() {
        // The example and pizza blocks plus nine step blocks numbered 2 to 10.
        String blocks = "example_block pizza step_block_2 step_block_3 step_block_4 step_block_5 step_block_6 step_block_7 step_block_8 step_block_9 step_block_10";
        for (String id : blocks.split(" ")) assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("xiaozhuangshi", id)), id);
        // Each block id must also exist as an item, alongside the two items that have no block.
        for (String id : (blocks + " example_item rewinder_spawn_egg").split(" ")) assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("xiaozhuangshi", id)), id);
        assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(new ResourceLocation("xiaozhuangshi:rewinder")));
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.containsKey(new ResourceLocation("xiaozhuangshi:decoration_tab")));
        assertInstanceOf(PizzaBlock.class, ExampleMod.PIZZA_BLOCK.get());
    }

    @Test
    void decorationTabListsOnlyTheSpawnEgg() {
        var tab = ExampleMod.DECORATION_TAB.get();
        var egg = ExampleMod.REWINDER_SPAWN_EGG.get();
        assertEquals("itemGroup.xiaozhuangshi.decoration", tab.m_40786_().getString());
        assertSame(egg, tab.m_40787_().m_41720_());
        assertEquals(List.of(egg), tab.m_261235_().stream().map(stack -> stack.m_41720_()).toList());
    }

    @Test
    void commonConfigIsReadAndFallsBackToDefaults() throws Exception {
        // Same path that Launcher.loadConfigs builds for the COMMON config, relative to the
        // working directory.
        var file = Files.createDirectories(Path.of("config")).resolve("xiaozhuangshi-common.toml");
        Files.writeString(file, "logDirtBlock = false\nmagicNumber = 7\nmagicNumberIntroduction = \"Seven: \"\nitems = [\"xiaozhuangshi:pizza\"]");
        Launcher.loadConfigs();
        assertEquals(List.of(false, 7, "Seven: ", Set.of(ExampleMod.PIZZA_BLOCK_ITEM.get())),
                List.of(Config.logDirtBlock, Config.magicNumber, Config.magicNumberIntroduction, Config.items));
        // -1 lies outside magicNumber's range and the id names no registered item, so magicNumber
        // falls back to 42 and items comes out empty.
        Files.writeString(file, "magicNumber = -1\nitems = [\"xiaozhuangshi:nothing\"]");
        Launcher.loadConfigs();
        assertEquals(List.of(42, Set.of()), List.of(Config.magicNumber, Config.items));
        Files.delete(file);
    }

    @Test
    void rewinderRecordsTheRegionAroundIt() {
        // Time 1000, rain on and thunder off are set before the rewinder is added, so the snapshot
        // should copy exactly these.
        level.m_8615_(1000);
        level.m_8606_(0, 6000, true, false);
        addRewinder();
        var snapshot = snapshot();
        assertEquals(17 * 17 * 13, snapshot.blockSnapshots.size()); // y 320 and up left out
        assertEquals(ExampleMod.PIZZA_BLOCK.get().m_49966_(), snapshot.blockSnapshots.get(PIZZA));
        assertEquals("recorded", snapshot.blockEntitySnapshots.get(PIZZA).m_128461_("Text"));
        // Only the mob is recorded; neither the player nor the rewinder itself appears among the
        // entity snapshots.
        assertEquals(Set.of(mob.m_20148_()), snapshot.entitySnapshots.keySet());
        assertEquals(List.of(1000L, true, false), List.of(snapshot.recordedDayTime, snapshot.recordedRaining, snapshot.recordedThundering));
    }

    @Test
    void rewinderTickPutsTheRegionBack() {
        // A second mob, recorded alive because it exists before the rewinder is added, then given
        // 0 health.
        Mob dead = add(new Mob(ExampleMod.REWINDER.get(), level) {}, 3);
        addRewinder();
        // Every change from here comes after recording; a single level tick must undo the recorded
        // ones.
        level.m_7731_(PIZZA, Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(CENTER, ExampleMod.PIZZA_BLOCK.get().m_49966_(), 3);
        pizzaData.deserializeNBT(new CompoundTag());
        mob.m_7678_(5, 300, 5, 0, 0);
        mob.m_20334_(1, 1, 1);
        mob.m_21153_(3);
        dead.m_21153_(0);
        player.m_7678_(4, 315, 4, 0, 0);
        level.m_8615_(9000);
        level.m_8606_(0, 6000, true, true);
        level.tick();
        assertTrue(pizzaAt(PIZZA) && !pizzaAt(CENTER));
        assertEquals("recorded", pizzaData.serializeNBT().m_128461_("Text"));
        // The mob's x, y, x motion and health of 20 all come back from the snapshot.
        assertEquals(List.of(2.0, 315.0, 0.0, 20f), List.of(mob.m_20185_(), mob.m_20186_(), mob.m_20184_().f_82479_, mob.m_21223_()));
        // The mob that died stays at 0 health, and the player is not moved back, staying at x 4.
        assertEquals(List.of(0f, 4.0), List.of(dead.m_21223_(), player.m_20185_()));
        // This test set no time or weather before recording, so the fresh level's values, 0 and
        // clear, are what come back.
        assertEquals(List.of(0L, false, false), List.of(level.m_46468_(), level.m_46471_(), level.m_46470_()));
    }

    @Test
    void deadRewinderLeavesAReplacementSharingTheFirstSnapshot() {
        var rewinder = addRewinder();
        var first = snapshot();
        // Moved off its block before it dies, so the replacement's position shows it comes from
        // the recorded block, not from where it died.
        rewinder.m_7678_(0.9, 315.5, 0.1, 0, 0);
        rewinder.m_6469_(new DamageSource(), 20);
        var replacement = livingRewinders().get(0);
        assertEquals(List.of(0.5, 315.0, 0.5), List.of(replacement.m_20185_(), replacement.m_20186_(), replacement.m_20189_()));
        // The replacement reuses the first snapshot object rather than recording a new one.
        assertSame(first, snapshot());
    }

    @Test
    void serverTickEndRewindsAndRespawnsAGoneRewinder() {
        addRewinder().m_146870_();
        level.m_7731_(PIZZA, Blocks.f_50016_.m_49966_(), 3);
        // A START phase event alone neither restores the pizza nor brings a rewinder back; the
        // full server tick that follows does both.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        assertFalse(pizzaAt(PIZZA) || livingRewinders().size() > 0);
        server.tick();
        assertTrue(pizzaAt(PIZZA) && livingRewinders().size() == 1);
    }

    @Test
    void savedRewinderRegistersItsSnapshotAgainOnLoad() {
        CompoundTag saved = new CompoundTag();
        addRewinder().m_7380_(saved);
        var recorded = snapshot();
        // With the map emptied, only the saved tag can bring the snapshot back.
        RewinderEntity.GLOBAL_SNAPSHOTS.clear();
        var loaded = ExampleMod.REWINDER.get().m_20615_(level);
        loaded.m_7378_(saved);
        level.m_7967_(loaded); // at 0 0 0: recording anew would add a second snapshot
        assertEquals(Set.of(CENTER), RewinderEntity.GLOBAL_SNAPSHOTS.get(level.m_46472_().m_135782_()).keySet());
        assertEquals(recorded.blockSnapshots, snapshot().blockSnapshots);
        // The mob's recorded x of 2 survives the round trip through the tag.
        assertEquals(2, snapshot().entitySnapshots.get(mob.m_20148_()).x);
        RewinderEntity.GLOBAL_SNAPSHOTS.clear();
        // A tag holding no snapshot registers nothing.
        loaded.m_7378_(new CompoundTag());
        assertTrue(RewinderEntity.GLOBAL_SNAPSHOTS.isEmpty());
    }

    @Test
    void rewinderRendererBakesItsLayerAndNamesItsTexture() {
        var renderer = (RewinderRenderer) Launcher.renderers.get(ExampleMod.REWINDER.get());
        assertEquals("xiaozhuangshi:textures/entity/rewinder.png", renderer.m_5478_(null).toString());
    }

    @Test
    void spawnEggCreatesARewinder() {
        var egg = (ForgeSpawnEggItem) ExampleMod.REWINDER_SPAWN_EGG.get();
        assertInstanceOf(RewinderEntity.class, egg.m_43228_(null).m_20615_(level));
    }
}
