// Stand-in for CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    final Map<String, Object> tags = new HashMap<>();
    public byte m_7060_() { return 10; }
    /**
     * Shallow copy; the game's copies each nested tag.
     */
    public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); c.tags.putAll(tags); return c; }
    public void m_128356_(String k, long v) { tags.put(k, v); }
    public void m_128379_(String k, boolean v) { tags.put(k, v); }
    public void m_128362_(String k, UUID v) { tags.put(k, v); }
    public void m_128359_(String k, String v) { tags.put(k, v); }
    public void m_128347_(String k, double v) { tags.put(k, v); }
    public void m_128350_(String k, float v) { tags.put(k, v); }
    public Tag m_128365_(String k, Tag v) { return (Tag) tags.put(k, v); }
    /**
     * Wrong-typed values throw in these getters; the game gives the default.
     */
    public long m_128454_(String k) { return (Long) tags.getOrDefault(k, 0L); }
    public boolean m_128471_(String k) { return (Boolean) tags.getOrDefault(k, false); }
    public UUID m_128342_(String k) { return (UUID) tags.get(k); }
    public String m_128461_(String k) { return (String) tags.getOrDefault(k, ""); }
    public double m_128459_(String k) { return (Double) tags.getOrDefault(k, 0.0); }
    public float m_128457_(String k) { return (Float) tags.getOrDefault(k, 0f); }
    public CompoundTag m_128469_(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String k, int type) { return tags.get(k) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type) ? l : new ListTag(); }
    public boolean m_128425_(String k, int type) { return tags.get(k) instanceof Tag t && t.m_7060_() == type; }
}
