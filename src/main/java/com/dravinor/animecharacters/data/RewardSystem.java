package com.dravinor.animecharacters.data;

import com.dravinor.animecharacters.entity.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Maps a completion percentage to a list of effect instances, all lasting BUFF_DURATION ticks.
 */
public class RewardSystem {
    // Duración estándar de los buffs (11s = 220 ticks)
    private static final int BUFF_DURATION = 220;

    public static int getTotalCharacters() {
        return ModEntities.getRegisteredCharacters().size();
    }

    // Pide saber si los efectos deben tener partículas o no
    public static List<MobEffectInstance> getBuffsForPercent(int percent, boolean showParticles) {
        List<MobEffectInstance> effects = new ArrayList<>();

        // 5% - Resistencia I
        if (percent >= 5) add(effects, MobEffects.DAMAGE_RESISTANCE, 0, showParticles);

        // 10% - Regeneración I
        if (percent >= 10) add(effects, MobEffects.REGENERATION, 0, showParticles);

        // 15% - Fuerza I
        if (percent >= 15) add(effects, MobEffects.DAMAGE_BOOST, 0, showParticles);

        // 25% - Resistencia II (Sube nivel de resistencia)
        if (percent >= 25) upgrade(effects, MobEffects.DAMAGE_RESISTANCE, 1, showParticles);

        // 50% - Fuerza II
        if (percent >= 50) upgrade(effects, MobEffects.DAMAGE_BOOST, 1, showParticles);

        // 65% - Resistencia III
        if (percent >= 65) upgrade(effects, MobEffects.DAMAGE_RESISTANCE, 2, showParticles);

        // 80% - Fuerza III
        if (percent >= 80) upgrade(effects, MobEffects.DAMAGE_BOOST, 2, showParticles);

        // 100% - Modo Dios (Fuerza V, Resistencia V, Regen II)
        if (percent >= 100) {
            // At 100 the list is rebuilt from scratch, so the lower tiers added above are dropped.
            effects.clear();
            add(effects, MobEffects.DAMAGE_BOOST, 4, showParticles);      // Nivel V (Amp 4)
            add(effects, MobEffects.DAMAGE_RESISTANCE, 4, showParticles); // Nivel V (Amp 4)
            add(effects, MobEffects.REGENERATION, 1, showParticles);      // Nivel II (Amp 1)
        }

        return effects;
    }

    // Funcion de ayuda para añadir efectos nuevos
    private static void add(List<MobEffectInstance> list, Holder<MobEffect> effect, int amp, boolean particles) {
        list.add(new MobEffectInstance(effect, BUFF_DURATION, amp, false, particles));
    }

    // Función de ayuda para mejorar efectos existentes (Sube de nivel sin borrar los anteriores)
    private static void upgrade(List<MobEffectInstance> list, Holder<MobEffect> effect, int newAmp, boolean particles) {
        // Removes any earlier tier of the same effect so the list holds one instance per effect.
        list.removeIf(e -> e.getEffect() == effect);
        list.add(new MobEffectInstance(effect, BUFF_DURATION, newAmp, false, particles));
    }
}
