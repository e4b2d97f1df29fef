// Stand-in for ForgeConfigSpec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.*;
import java.util.*;
import java.util.function.*;
import net.minecraftforge.fml.config.*;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    final List<ConfigValue<?>> values;
    ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
    /**
     * Invalid entries fall back to default with nothing written back; Forge corrects the file.
     */
    public void acceptConfig(Config data) { for (ConfigValue<?> v : values) v.load(data.get(v.path)); }

    public static class Builder {
        final List<ConfigValue<?>> values = new ArrayList<>();
        public IntValue defineInRange(String path, int def, int min, int max) { return new IntValue(this, path, def, min, max); }
        public <T> ConfigValue<T> define(String path, T def) { return new ConfigValue<>(this, path, def, def.getClass()::isInstance); }
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> def, Predicate<Object> elementValidator) { return new ConfigValue<>(this, path, def, o -> o instanceof List<?> l && l.stream().allMatch(elementValidator)); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        final String path;
        final T def;
        final Predicate<Object> valid;
        T value;
        ConfigValue(Builder builder, String path, T def, Predicate<Object> valid) { this.path = path; this.def = value = def; this.valid = valid; builder.values.add(this); }
        void load(Object o) { value = valid.test(o) ? (T) o : def; }
        /**
         * Gives the default before loading; Forge throws IllegalStateException.
         */
        public T get() { return value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String path, int def, int min, int max) { super(builder, path, def, o -> o instanceof Integer i && i >= min && i <= max); }
    }
}
