// Stand-in for ModelLayerLocation.
package net.minecraft.client.model.geom;

import net.minecraft.resources.*;

public final class ModelLayerLocation {
    final String id;
    public ModelLayerLocation(ResourceLocation model, String layer) { id = model + "#" + layer; }
    public String toString() { return id; }
    public boolean equals(Object o) { return o instanceof ModelLayerLocation l && l.id.equals(id); }
    public int hashCode() { return id.hashCode(); }
}
