// Stand-in for RegisterEvent.
package net.minecraftforge.registries;

import net.minecraft.core.*;
import net.minecraftforge.eventbus.api.*;

public class RegisterEvent extends Event {
    final MappedRegistry<?> registry;
    public RegisterEvent(MappedRegistry<?> registry) { this.registry = registry; }
}
