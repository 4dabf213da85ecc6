/*
 * Holds one player's leader state: a set of tamed character ids plus two on/off switches for buffs
 * and particles. The INBTSerializable methods write the set as a string list and the switches as
 * booleans in one compound tag. Reading clears the set before refilling it from the tag.
 */
package com.dravinor.animecharacters.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

import org.jetbrains.annotations.Nullable;

public class PlayerLeaderData implements INBTSerializable<CompoundTag> {

    /**
     * Because this is a set, adding the same id twice keeps one entry, and getCount counts
     * distinct ids.
     */
    private final Set<String> tamedCharacters = new HashSet<>();

    // VALORES POR DEFECTO: true = Activado
    private boolean buffsEnabled = true;
    private boolean particlesEnabled = true;

    public PlayerLeaderData() {}

    // --- CHARACTERS ---
    public boolean hasTamed(String entityId) {
        return tamedCharacters.contains(entityId);
    }

    public void addCharacter(String entityId) {
        tamedCharacters.add(entityId);
    }

    public int getCount() {
        return tamedCharacters.size();
    }

    public Set<String> getTamedSet() {
        // Returns the live set, not a copy, so changes made through it alter what is saved.
        return tamedCharacters;
    }

    // --- TOGGLES ---
    public boolean areBuffsEnabled() {
        return buffsEnabled;
    }

    public void setBuffsEnabled(boolean enabled) {
        this.buffsEnabled = enabled;
    }

    public boolean areParticlesEnabled() {
        return particlesEnabled;
    }

    public void setParticlesEnabled(boolean enabled) {
        this.particlesEnabled = enabled;
    }

    @Override
    public @Nullable CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();

        // Guardar la lista
        ListTag list = new ListTag();
        // The list order follows HashSet iteration, so the saved order carries no meaning.
        for (String id : tamedCharacters) {
            list.add(StringTag.valueOf(id));
        }
        tag.put("TamedList", list);

        // Guardar los toggles
        tag.putBoolean("BuffsEnabled", buffsEnabled);
        tag.putBoolean("ParticlesEnabled", particlesEnabled);

        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // Clearing first makes a load replace the current ids instead of merging with them.
        tamedCharacters.clear();

        // Cargar lista
        if (tag.contains("TamedList")) {
            // Reading with TAG_STRING gives an empty list if the stored list holds another tag
            // type.
            ListTag list = tag.getList("TamedList", Tag.TAG_STRING);
            for (Tag t : list) {
                tamedCharacters.add(t.getAsString());
            }
        }

        // Cargar toggles (Si no existen en la save vieja, se quedan por defecto en 'true')
        if (tag.contains("BuffsEnabled")) {
            // An absent key leaves the field at its current value, which is true only on a fresh
            // instance.
            this.buffsEnabled = tag.getBoolean("BuffsEnabled");
        }
        if (tag.contains("ParticlesEnabled")) {
            this.particlesEnabled = tag.getBoolean("ParticlesEnabled");
        }
    }
}
