/*
 * Spawns a mob that captures a cubic region around the block it stands on and then keeps forcing
 * that region back to the captured state. recordWorld fills a RegionSnapshot with the world's day
 * time and weather flags, every block state, block entity data and non-player entity in the
 * region, then files it in the static GLOBAL_SNAPSHOTS map under the dimension id and centre
 * position. Each pass of m_8119_ freezes the rewinder and calls rewindWorld with that stored
 * snapshot. When it dies, m_6667_ spawns a replacement at the same centre. m_7380_ and m_7378_
 * carry the snapshot inside the entity's own saved tag, so the shared map is refilled after
 * loading.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class RewinderEntity extends Mob {
    /**
     * Half-width of the region, so each axis spans 2*8+1 = 17 blocks and a full recording covers
     * 17*17*17 = 4913 positions.
     */
    public static final int RADIUS = 8;

    /**
     * Plain data holder for one region. Its maps are keyed by absolute block position or entity
     * UUID, and serialize and deserialize must keep using the same keys and encodings to
     * round-trip.
     */
    public static class RegionSnapshot {
        public final Map<BlockPos, BlockState> blockSnapshots = new HashMap<>();
        public final Map<BlockPos, CompoundTag> blockEntitySnapshots = new HashMap<>();
        public final Map<UUID, EntitySnapshot> entitySnapshots = new HashMap<>();
        
        /**
         * A value of -1 means the field was never recorded, and rewindWorld only restores the day
         * time when it is not negative.
         */
        public long recordedGameTime = -1;
        public long recordedDayTime = -1;
        public boolean recordedRaining = false;
        public boolean recordedThundering = false;

        /**
         * Writes the four scalar fields, then one list per map, where each element pairs the key
         * (position as a long, or UUID) with its value. The order of list entries follows HashMap
         * iteration and carries no meaning.
         */
        public CompoundTag serialize() {
            CompoundTag tag = new CompoundTag();
            tag.m_128356_("RecordedGameTime", this.recordedGameTime);
            tag.m_128356_("RecordedDayTime", this.recordedDayTime);
            tag.m_128379_("RecordedRaining", this.recordedRaining);
            tag.m_128379_("RecordedThundering", this.recordedThundering);

            ListTag blocks = new ListTag();
            for (Map.Entry<BlockPos, BlockState> e : blockSnapshots.entrySet()) {
                CompoundTag t = new CompoundTag();
                t.m_128356_("Pos", e.getKey().m_121878_());
                t.m_128365_("State", NbtUtils.m_129202_(e.getValue()));
                blocks.add(t);
            }
            tag.m_128365_("BlockSnapshots", blocks);

            ListTag be = new ListTag();
            for (Map.Entry<BlockPos, CompoundTag> e : blockEntitySnapshots.entrySet()) {
                CompoundTag t = new CompoundTag();
                t.m_128356_("Pos", e.getKey().m_121878_());
                t.m_128365_("Data", e.getValue());
                be.add(t);
            }
            tag.m_128365_("BlockEntitySnapshots", be);

            ListTag entities = new ListTag();
            for (Map.Entry<UUID, EntitySnapshot> e : entitySnapshots.entrySet()) {
                CompoundTag t = new CompoundTag();
                t.m_128362_("UUID", e.getKey());
                t.m_128365_("Snapshot", e.getValue().serialize());
                entities.add(t);
            }
            tag.m_128365_("EntitySnapshots", entities);
            return tag;
        }

        /**
         * Reverses serialize. A missing key reads back as the tag's default, so an empty tag
         * yields an empty snapshot with zero times.
         */
        public static RegionSnapshot deserialize(CompoundTag tag) {
            RegionSnapshot snapshot = new RegionSnapshot();
            snapshot.recordedGameTime = tag.m_128454_("RecordedGameTime");
            snapshot.recordedDayTime = tag.m_128454_("RecordedDayTime");
            snapshot.recordedRaining = tag.m_128471_("RecordedRaining");
            snapshot.recordedThundering = tag.m_128471_("RecordedThundering");

            ListTag blocks = tag.m_128437_("BlockSnapshots", 10);
            for (int i = 0; i < blocks.size(); i++) {
                CompoundTag t = blocks.m_128728_(i);
                // Block states are rebuilt against the block registry lookup, so a state saved for
                // a block that the registry does not resolve does not come back as that block.
                snapshot.blockSnapshots.put(BlockPos.m_122022_(t.m_128454_("Pos")),
                    NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(), t.m_128469_("State")));
            }

            ListTag be = tag.m_128437_("BlockEntitySnapshots", 10);
            for (int i = 0; i < be.size(); i++) {
                CompoundTag t = be.m_128728_(i);
                snapshot.blockEntitySnapshots.put(BlockPos.m_122022_(t.m_128454_("Pos")), t.m_128469_("Data"));
            }

            ListTag entities = tag.m_128437_("EntitySnapshots", 10);
            for (int i = 0; i < entities.size(); i++) {
                CompoundTag t = entities.m_128728_(i);
                // Each entity entry goes through the tag-based EntitySnapshot constructor, which
                // expects the keys written by EntitySnapshot.serialize.
                snapshot.entitySnapshots.put(t.m_128342_("UUID"), new EntitySnapshot(t.m_128469_("Snapshot")));
            }
            return snapshot;
        }
    }

    /**
     * Static and shared by every rewinder in the process, keyed first by dimension id and then by
     * region centre. Two rewinders with the same centre in one dimension therefore share a single
     * snapshot.
     */
    public static final Map<ResourceLocation, Map<BlockPos, RegionSnapshot>> GLOBAL_SNAPSHOTS = new HashMap<>();

    private BlockPos recordedPos = BlockPos.f_121853_;
    /**
     * Guards against recording twice, because both onAddedToWorld and m_8119_ may try to record.
     * It is saved and loaded with the entity.
     */
    private boolean hasRecorded = false;

    public RewinderEntity(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Records as soon as the entity joins a ServerLevel, so the capture reflects the world
        // before any of its own ticks.
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel sl && !hasRecorded) {
            recordWorld(sl);
            hasRecorded = true;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        if (this.m_9236_() instanceof ServerLevel sl) {
            // Once m_21224_ reports true, the rewinder stops both freezing itself and rewinding.
            if (this.m_21224_()) return;

            // Fallback for the case where onAddedToWorld did not record, for example when the
            // level was not a ServerLevel at that moment.
            if (!hasRecorded) {
                recordWorld(sl);
                hasRecorded = true;
            }

            // Clears its own motion, movement inputs, target and navigation on every pass, so the
            // rewinder stays put and its recordedPos keeps matching its body.
            this.m_20242_(true);
            this.m_20334_(0, 0, 0);
            this.m_7910_(0);
            this.f_20900_ = 0;
            this.f_20901_ = 0;
            this.f_20902_ = 0;
            this.m_6710_(null);
            this.m_21573_().m_26573_();

            // The snapshot is looked up and reapplied on every pass rather than once, so any
            // change inside the region is undone on the next pass.
            ResourceLocation dimId = sl.m_46472_().m_135782_();
            Map<BlockPos, RegionSnapshot> dimMap = GLOBAL_SNAPSHOTS.get(dimId);
            if (dimMap != null) {
                RegionSnapshot snapshot = dimMap.get(recordedPos);
                if (snapshot != null) rewindWorld(sl, snapshot, recordedPos);
            }
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel sl) {
            // The replacement starts with hasRecorded false. If its position maps back to the same
            // centre, its own recordWorld finds the existing entry and returns early, so it reuses
            // the dead rewinder's snapshot instead of capturing the changed world.
            RewinderEntity newRewinder = new RewinderEntity(ExampleMod.REWINDER.get(), sl);
            newRewinder.m_7678_(recordedPos.m_123341_() + 0.5, recordedPos.m_123342_(), recordedPos.m_123343_() + 0.5, 0, 0);
            sl.m_7967_(newRewinder);
        }
    }

    private void recordWorld(ServerLevel level) {
        // recordedPos is updated before the early return below, so a rewinder always points at its
        // own centre even when it reuses another's snapshot.
        recordedPos = this.m_20183_().m_7949_();
        ResourceLocation dimId = level.m_46472_().m_135782_();
        
        Map<BlockPos, RegionSnapshot> dimMap = GLOBAL_SNAPSHOTS.get(dimId);
        // The first snapshot stored for a centre wins, and later recordings at that spot never
        // replace it.
        if (dimMap != null && dimMap.containsKey(recordedPos)) return;

        RegionSnapshot snapshot = new RegionSnapshot();
        snapshot.recordedGameTime = level.m_46467_();
        snapshot.recordedDayTime = level.m_46468_();
        snapshot.recordedRaining = level.m_46471_();
        snapshot.recordedThundering = level.m_46470_();

        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                    mutable.m_122178_(recordedPos.m_123341_() + dx, recordedPos.m_123342_() + dy, recordedPos.m_123343_() + dz);
                    // Positions that fail m_46749_ are left out of the snapshot entirely, so
                    // rewindWorld never touches them.
                    if (level.m_46749_(mutable)) {
                        BlockState state = level.m_8055_(mutable);
                        // Record even if air to ensure full reset
                        snapshot.blockSnapshots.put(mutable.m_7949_(), state);
                        BlockEntity be = level.m_7702_(mutable);
                        if (be != null) {
                            snapshot.blockEntitySnapshots.put(mutable.m_7949_(), be.serializeNBT());
                        }
                    }
                }
            }
        }

        // A one-block box at the centre grown by 8 on each side spans 17 blocks per axis, matching
        // the block loop.
        AABB box = new AABB(recordedPos).m_82400_(RADIUS);
        for (Entity entity : level.m_45933_(this, box)) {
            // Players are never captured, so a rewind leaves them where they are. m_45933_ is
            // given this rewinder so it is excluded too.
            if (entity instanceof Player) continue;
            snapshot.entitySnapshots.put(entity.m_20148_(), new EntitySnapshot(entity));
        }

        GLOBAL_SNAPSHOTS.computeIfAbsent(dimId, k -> new HashMap<>()).put(recordedPos, snapshot);
    }

    /**
     * Public and static so any caller with a level and a snapshot can apply it. It restores time
     * and weather, then blocks, then entities, and it adds entities it has not seen before to the
     * snapshot it was given.
     */
    public static void rewindWorld(ServerLevel level, RegionSnapshot snapshot, BlockPos center) {
        if (snapshot.recordedDayTime >= 0) level.m_8615_(snapshot.recordedDayTime);
        if (snapshot.recordedRaining != level.m_46471_() || snapshot.recordedThundering != level.m_46470_()) {
            // Weather is only reset when a flag differs. If recordedRaining is true, the call
            // receives 0 and 6000; if false, it receives 6000 and 0.
            level.m_8606_(snapshot.recordedRaining ? 0 : 6000, snapshot.recordedRaining ? 6000 : 0, snapshot.recordedRaining, snapshot.recordedThundering);
        }

        for (Map.Entry<BlockPos, BlockState> entry : snapshot.blockSnapshots.entrySet()) {
            BlockPos pos = entry.getKey();
            // Skipped positions keep their current state, and their block entity data is skipped
            // as well.
            if (!level.m_46749_(pos)) continue;
            
            BlockState target = entry.getValue();
            // Writing only on a mismatch avoids a block update for every position that is
            // unchanged on each pass.
            if (level.m_8055_(pos) != target) {
                // Flags 50 = 2 | 16 | 32: notify clients, no shape updates, no drops
                level.m_7731_(pos, target, 50); 
            }
            
            CompoundTag beTag = snapshot.blockEntitySnapshots.get(pos);
            // Saved data is only loaded into a block entity that exists now. If the block was
            // broken and just restored, its block entity may not be there yet, so the data waits
            // for a later pass.
            if (beTag != null) {
                BlockEntity be = level.m_7702_(pos);
                if (be != null) {
                    be.deserializeNBT(beTag);
                    be.m_6596_();
                }
            }
        }

        AABB box = new AABB(center).m_82400_(RADIUS);
        for (Entity entity : level.m_45933_(null, box)) {
            // Entities that entered after recording are captured with their state at first sight
            // and added to this snapshot. From then on every later pass holds them in that state
            // too. Players and rewinders are left alone.
            if (entity instanceof Player || entity instanceof RewinderEntity || snapshot.entitySnapshots.containsKey(entity.m_20148_())) continue;
            snapshot.entitySnapshots.put(entity.m_20148_(), new EntitySnapshot(entity));
        }

        for (Map.Entry<UUID, EntitySnapshot> entry : snapshot.entitySnapshots.entrySet()) {
            Entity entity = level.m_8791_(entry.getKey());
            // Entities that are gone or fail m_6084_ are skipped but keep their entries, so they
            // are restored again if they reappear under the same UUID.
            if (entity != null && entity.m_6084_()) {
                entry.getValue().apply(entity);
            }
        }
    }

    @Override
    protected void m_8099_() {}

    @Override
    protected void m_8097_() { super.m_8097_(); }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The position is stored as a long through m_121878_, matching the m_122022_ read in
        // m_7378_.
        tag.m_128356_("RecordedPos", recordedPos.m_121878_());
        tag.m_128379_("HasRecorded", hasRecorded);
        ResourceLocation dimId = this.m_9236_().m_46472_().m_135782_();
        tag.m_128359_("Dimension", dimId.toString());
        
        Map<BlockPos, RegionSnapshot> dimMap = GLOBAL_SNAPSHOTS.get(dimId);
        // The shared snapshot travels inside this entity's tag together with the dimension id,
        // which is what allows m_7378_ to rebuild GLOBAL_SNAPSHOTS after loading.
        if (dimMap != null && dimMap.containsKey(recordedPos)) {
            tag.m_128365_("Snapshot", dimMap.get(recordedPos).serialize());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        recordedPos = BlockPos.m_122022_(tag.m_128454_("RecordedPos"));
        hasRecorded = tag.m_128471_("HasRecorded");
        if (tag.m_128425_("Snapshot", 10)) {
            RegionSnapshot snapshot = RegionSnapshot.deserialize(tag.m_128469_("Snapshot"));
            ResourceLocation dimId = new ResourceLocation(tag.m_128461_("Dimension"));
            // Unlike recordWorld, this put overwrites any entry already stored for the same
            // dimension and centre.
            GLOBAL_SNAPSHOTS.computeIfAbsent(dimId, k -> new HashMap<>()).put(recordedPos, snapshot);
        }
    }

    public BlockPos getRecordedPos() { return recordedPos; }

    /**
     * Captures one entity's placement and motion state. Instances built from an entity and from a
     * tag are interchangeable, because both produce the same field set.
     */
    static class EntitySnapshot {
        double x, y, z;
        float yRot, xRot;
        double mx, my, mz;
        float fallDistance;
        boolean onGround;
        float health;

        EntitySnapshot(Entity entity) {
            this.x = entity.m_20185_();
            this.y = entity.m_20186_();
            this.z = entity.m_20189_();
            this.yRot = entity.m_146908_();
            this.xRot = entity.m_146909_();
            this.mx = entity.m_20184_().f_82479_;
            this.my = entity.m_20184_().f_82480_;
            this.mz = entity.m_20184_().f_82481_;
            this.fallDistance = entity.f_19789_;
            this.onGround = entity.m_20096_();
            if (entity instanceof Mob mob) {
                this.health = mob.m_21223_();
            } else {
                // A health of -1 marks an entity that is not a Mob, and apply only restores health
                // when the value is zero or more.
                this.health = -1.0f;
            }
        }

        /**
         * Reads exactly the keys that serialize writes. A missing key gives a default of zero or
         * false, so a Mob loaded from such a tag would have its health set to 0.
         */
        EntitySnapshot(CompoundTag tag) {
            this.x = tag.m_128459_("X");
            this.y = tag.m_128459_("Y");
            this.z = tag.m_128459_("Z");
            this.yRot = tag.m_128457_("YRot");
            this.xRot = tag.m_128457_("XRot");
            this.mx = tag.m_128459_("MX");
            this.my = tag.m_128459_("MY");
            this.mz = tag.m_128459_("MZ");
            this.fallDistance = tag.m_128457_("FallDistance");
            this.onGround = tag.m_128471_("OnGround");
            this.health = tag.m_128457_("Health");
        }

        CompoundTag serialize() {
            CompoundTag tag = new CompoundTag();
            tag.m_128347_("X", x);
            tag.m_128347_("Y", y);
            tag.m_128347_("Z", z);
            tag.m_128350_("YRot", yRot);
            tag.m_128350_("XRot", xRot);
            tag.m_128347_("MX", mx);
            tag.m_128347_("MY", my);
            tag.m_128347_("MZ", mz);
            tag.m_128350_("FallDistance", fallDistance);
            tag.m_128379_("OnGround", onGround);
            tag.m_128350_("Health", health);
            return tag;
        }

        /**
         * Moves the entity back, restores motion, fall distance and the ground flag, then also
         * resets f_19812_ and calls m_7311_ with 0. Only Mobs with a recorded health have health,
         * navigation, targets and movement inputs cleared, so they do not act on pursuit that was
         * started after the recording.
         */
        void apply(Entity entity) {
            entity.m_7678_(x, y, z, yRot, xRot);
            entity.m_20334_(mx, my, mz);
            entity.f_19789_ = fallDistance;
            entity.m_6853_(onGround);
            
            entity.f_19812_ = false;
            entity.m_7311_(0); 
            
            if (entity instanceof Mob mob) {
                if (health >= 0) {
                    mob.m_21153_(health);
                    mob.m_21573_().m_26573_();
                    mob.m_6710_(null);
                    mob.m_6703_(null);
                    mob.m_6598_(null);
                    mob.m_6862_(false);
                    mob.m_7910_(0);
                    mob.f_20900_ = 0;
                    mob.f_20901_ = 0;
                    mob.f_20902_ = 0;
                }
            }
        }
    }
}
