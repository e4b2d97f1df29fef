// Stand-in for BuildCreativeModeTabContentsEvent.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.*;

/**
 * Carries no tab or output here.
 */
public class BuildCreativeModeTabContentsEvent extends Event {}
