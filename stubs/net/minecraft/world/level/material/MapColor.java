// Stand-in for MapColor.
package net.minecraft.world.level.material;

public class MapColor {
    /**
     * No id or colour value here.
     */
    public static final MapColor f_283947_ = new MapColor(), f_283825_ = new MapColor(), f_283818_ = new MapColor(),
            f_283913_ = new MapColor(), f_283784_ = new MapColor(), f_283743_ = new MapColor(), f_283832_ = new MapColor(),
            f_283772_ = new MapColor(), f_283889_ = new MapColor(), f_283750_ = new MapColor();
}
