// Stand-in for ModConfigEvent.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.*;

public abstract class ModConfigEvent extends Event {
    public static class Loading extends ModConfigEvent {}
}
