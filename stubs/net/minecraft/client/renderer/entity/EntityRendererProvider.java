// Stand-in for EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.*;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        final Map<ModelLayerLocation, LayerDefinition> layers;
        /**
         * Holds only layer definitions; the game's context carries much more.
         */
        public Context(Map<ModelLayerLocation, LayerDefinition> layers) { this.layers = layers; }
        public ModelPart m_174023_(ModelLayerLocation layer) { return Objects.requireNonNull(layers.get(layer), "No model for layer " + layer).m_171564_(); }
    }
}
