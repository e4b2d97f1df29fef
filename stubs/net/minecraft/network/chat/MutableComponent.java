// Stand-in for MutableComponent.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    final String key;
    MutableComponent(String key) { this.key = key; }
    /**
     * Returns the key untranslated.
     */
    public String getString() { return key; }
}
