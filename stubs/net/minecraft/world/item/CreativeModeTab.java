// Stand-in for CreativeModeTab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public class CreativeModeTab {
    final Builder builder;
    final List<ItemStack> displayItems = new ArrayList<>();
    CreativeModeTab(Builder builder) { this.builder = builder; }
    public static Builder builder() { return new Builder(); }
    public Component m_40786_() { return builder.title; }
    public ItemStack m_40787_() { return builder.icon.get(); }
    /**
     * Only the generator runs here; Forge also posts BuildCreativeModeTabContentsEvent.
     */
    public void m_269498_(ItemDisplayParameters parameters) { displayItems.clear(); builder.generator.m_257865_(parameters, item -> displayItems.add(new ItemStack(item))); }
    public Collection<ItemStack> m_261235_() { return displayItems; }

    public static class Builder {
        Supplier<ItemStack> icon;
        Component title;
        DisplayItemsGenerator generator;
        /**
         * Ordering is ignored here.
         */
        public Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder m_257941_(Component title) { this.title = title; return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    public interface DisplayItemsGenerator { void m_257865_(ItemDisplayParameters parameters, Output output); }

    public interface Output { void m_246326_(ItemLike item); }

    public record ItemDisplayParameters() {}
}
