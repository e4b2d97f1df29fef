// Stand-in for MinecraftServer.
package net.minecraft.server;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;

public class MinecraftServer {
    final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
    public ServerLevel m_129783_() { return overworld; }
    /**
     * Only the overworld here; a real server also lists its other dimensions.
     */
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }
    public void tick() { post(TickEvent.Phase.START); overworld.tick(); post(TickEvent.Phase.END); }
    void post(TickEvent.Phase phase) { MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase)); }
}
