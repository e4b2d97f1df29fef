// Stand-in for ListTag.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends ArrayList<Tag> implements Tag {
    public byte m_7060_() { return 9; }
    /**
     * Throws on a bad index or a non-compound element, where the game returns an empty tag.
     */
    public CompoundTag m_128728_(int i) { return (CompoundTag) get(i); }
}
