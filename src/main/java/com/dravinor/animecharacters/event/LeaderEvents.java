/*
 * Runs server-side game rules for anime characters, keyed on the player's PlayerLeaderData
 * attachment and the character total from RewardSystem. Spawn finalization can veto world-driven
 * spawns of any AnimeCharacter when the config turns natural spawning off. A player's first tame
 * of each character type is recorded in their leader data, announced with a progress line and
 * sounds, and celebrated once the count reaches the total. Every 40 ticks, each tamed character
 * whose owner is a ServerPlayer gets buffs chosen from that owner's collection percentage, as long
 * as the owner has buffs enabled.
 */
package com.dravinor.animecharacters.event;

import com.dravinor.animecharacters.AnimeCharacters;
import com.dravinor.animecharacters.Config;
import com.dravinor.animecharacters.data.PlayerLeaderData;
import com.dravinor.animecharacters.data.RewardSystem;
import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.util.Lang;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.MobSpawnType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.AnimalTameEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "animecharacters")
public class LeaderEvents {

    // BLOQUEO DE SPAWN NATURAL
    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        // With natural spawning enabled, the handler returns at once and no spawn of any kind is
        // touched.
        if (Config.ENABLE_NATURAL_SPAWN.get()) return;

        if (event.getEntity() instanceof AnimeCharacter) {
            MobSpawnType reason = event.getSpawnType();
            // Only these four spawn reasons are cancelled; other reasons such as spawn eggs,
            // commands or breeding are not listed, so those spawns go ahead.
            if (reason == MobSpawnType.NATURAL ||
                    reason == MobSpawnType.CHUNK_GENERATION ||
                    reason == MobSpawnType.SPAWNER ||
                    reason == MobSpawnType.STRUCTURE) {
                event.setSpawnCancelled(true);
            }
        }
    }

    // GESTIÓN DE TAMING Y PROGRESO
    @SubscribeEvent
    public static void onTame(AnimalTameEvent event) {
        // Both pattern variables must bind, so only a ServerPlayer taming an AnimeCharacter counts
        // toward the collection.
        if (event.getTamer() instanceof ServerPlayer player && event.getAnimal() instanceof AnimeCharacter character) {

            PlayerLeaderData data = player.getData(AnimeCharacters.LEADER_DATA);
            // Progress is counted per entity type and not per individual, so taming a second
            // character of an already recorded type fails hasTamed below and does nothing.
            String charId = character.getType().getDescriptionId(); // ID único del personaje

            // Solo procesamos si NO estaba ya domado
            if (!data.hasTamed(charId)) {
                data.addCharacter(charId);

                // 1. DATOS PARA EL MENSAJE
                int current = data.getCount();
                // With 3 types recorded out of 10, the progress line reads "3/10".
                int total = RewardSystem.getTotalCharacters();

                // 2. NOTIFICACIÓN VISUAL
                String newFollowerText = Lang.get("§a[Nuevo Seguidor] §f", "§a[New Follower] §f");
                String progressText = Lang.get("Progreso: ", "Progress: ");

                player.sendSystemMessage(Component.literal(newFollowerText + character.getName().getString())
                        .append("\n§e" + progressText + current + "/" + total));

                // 3. SONIDO DE APOYO
                player.level().playSound(null, player.blockPosition(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1f, 1f);

                // 4. CELEBRACIÓN DE COLECCIÓN COMPLETA
                if (current >= total && total > 0) {
                    // The total > 0 guard keeps an empty roster from counting as complete. This
                    // branch only runs on a new tame, so it fires on the tame that reaches the
                    // total and on any later new type.
                    player.level().playSound(null, player.blockPosition(), SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1f, 1f);
                    String completedText = Lang.get("§6§l¡HAS COMPLETADO LA COLECCIÓN!", "§6§lCOLLECTION COMPLETED!");
                    player.sendSystemMessage(Component.literal(completedText));
                }
            }
        }
    }

    // ACTUALIZADOR DE BUFFS
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // Only server-side ticks of anime characters are handled; client copies of the entity are
        // skipped.
        if (event.getEntity() instanceof AnimeCharacter character && !character.level().isClientSide) {

            // Solo ejecutar lógica pesada cada 2 segundos (40 ticks)
            // y usar el contador nativo de la entidad para desfasar la carga de servidor.
            if (character.tickCount % 40 != 0) return;

            // Buffs apply only while the owner resolves to a ServerPlayer; if getOwner returns
            // anything else, this tick does nothing.
            if (character.isTame() && character.getOwner() instanceof ServerPlayer player) {
                PlayerLeaderData data = player.getData(AnimeCharacters.LEADER_DATA);
                if (!data.areBuffsEnabled()) return;

                int count = data.getCount();
                int total = RewardSystem.getTotalCharacters();
                // The float division keeps small ratios from rounding to zero: 3 of 8 gives 0.375
                // × 100 = 37.5, which is cut to 37. A total of 0 gives 0%.
                int percent = total > 0 ? (int) (((float) count / total) * 100) : 0;

                boolean particles = data.areParticlesEnabled();
                // The particle flag is passed along so the chosen buffs match the owner's
                // visibility setting.
                List<MobEffectInstance> buffs = RewardSystem.getBuffsForPercent(percent, particles);

                for (MobEffectInstance buff : buffs) {

                    // Lógica robusta: Si ya lo tiene, lo quitamos y lo volvemos a poner con los valores actuales y partículas configuradas.
                    // Esto asegura que si el jugador activa las partículas, se vean de inmediato.
                    if (character.hasEffect(buff.getEffect())) {
                        character.removeEffect(buff.getEffect());
                    }
                    // A fresh instance built from each template is added rather than the template
                    // itself, so the entity's countdown never changes the instance held in the
                    // list.
                    character.addEffect(new MobEffectInstance(buff));
                }
            }
        }
    }
}
