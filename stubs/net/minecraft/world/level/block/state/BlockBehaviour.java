// Stand-in for BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.*;

public abstract class BlockBehaviour {
    public static class Properties {
        public static Properties m_284310_() { return new Properties(); }
        /**
         * Each setter ignores its argument here.
         */
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60955_() { return this; }
        public Properties m_60978_(float strength) { return this; }
    }
}
