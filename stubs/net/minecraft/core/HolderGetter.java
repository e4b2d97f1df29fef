// Stand-in for HolderGetter.
package net.minecraft.core;

import net.minecraft.resources.*;

public interface HolderGetter<T> { T get(ResourceLocation id); }
