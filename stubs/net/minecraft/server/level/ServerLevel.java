// Stand-in for ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension); }
    public Entity m_8791_(UUID id) { return entities.stream().filter(e -> !e.m_213877_() && e.m_20148_().equals(id)).findFirst().orElse(null); }
    public void m_8615_(long time) { dayTime = time; }
    /**
     * Clear and rain durations are ignored here; Minecraft keeps them as timers.
     */
    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) { this.raining = raining; this.thundering = thundering; }
}
