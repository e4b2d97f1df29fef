// Stand-in for RegistryObject.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;

public class RegistryObject<T> implements Supplier<T> {
    final ResourceLocation id;
    final Supplier<? extends T> supplier;
    T value;
    RegistryObject(ResourceLocation id, Supplier<? extends T> supplier) { this.id = id; this.supplier = supplier; }
    T create() { return value = supplier.get(); }
    public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
}
