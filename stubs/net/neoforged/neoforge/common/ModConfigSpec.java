// Stand-in for the host (NeoForge): a config spec of boolean values kept in a TOML file (night-config).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;
    private Path file;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Lee el archivo (o escribe los valores por defecto si no existe). */
    public void load(Path file) {
        this.file = file;
        this.config = TomlFormat.newConfig();
        if (Files.exists(file)) new TomlParser().parse(file, config, com.electronwill.nightconfig.core.io.ParsingMode.REPLACE, FileNotFoundAction.READ_NOTHING);
        for (ConfigValue<?> v : values) {
            // Only fills in missing keys; a key of the wrong type stays as read, whereas NeoForge
            // corrects invalid values back to the default.
            if (!config.contains(v.path)) config.set(v.path, v.defaultValue);
            if (v.comment != null) config.setComment(v.path, v.comment);
        }
        save();
    }

    public void save() {
        if (file == null) throw new IllegalStateException("Config not loaded");
        try { Files.createDirectories(file.getParent()); } catch (IOException e) { throw new UncheckedIOException(e); }
        new TomlWriter().write(config, file, WritingMode.REPLACE);
    }

    public static class ConfigValue<T> {
        private final ModConfigSpec.Builder owner;
        private final String path;
        private final T defaultValue;
        private final String comment;

        ConfigValue(Builder owner, String path, T defaultValue, String comment) { this.owner = owner; this.path = path; this.defaultValue = defaultValue; this.comment = comment; }

        public T getDefault() { return defaultValue; }

        @SuppressWarnings("unchecked")
        public T get() {
            ModConfigSpec spec = owner.spec;
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            // Reads the loaded config on each call, where NeoForge caches the value until the
            // config is reloaded.
            return (T) spec.config.get(path);
        }

        public void set(T value) { get(); owner.spec.config.set(path, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder owner, String path, boolean defaultValue, String comment) { super(owner, path, defaultValue, comment); }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private ModConfigSpec spec;
        private String comment;

        public Builder comment(String comment) { this.comment = comment; return this; }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue v = new BooleanValue(this, path, defaultValue, comment);
            comment = null;
            values.add(v);
            return v;
        }

        public ModConfigSpec build() { spec = new ModConfigSpec(List.copyOf(values)); return spec; }
    }
}
