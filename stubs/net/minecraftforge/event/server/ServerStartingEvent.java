// Stand-in for ServerStartingEvent.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.*;

public class ServerStartingEvent extends Event {}
