/*
 * On server-side use, scans the area around the player for tamed AnimeCharacters the player owns
 * and adds any character type missing from their PlayerLeaderData. It reports how many types were
 * added, then sends that player a SyncLeaderDataPayload with the count, the RewardSystem total,
 * both toggles and the tamed set. The client side does nothing except return success, and the item
 * is not consumed.
 */
package com.dravinor.animecharacters.item;

import com.dravinor.animecharacters.AnimeCharacters;
import com.dravinor.animecharacters.data.PlayerLeaderData;
import com.dravinor.animecharacters.data.RewardSystem;
import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.network.SyncLeaderDataPayload;

import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Item: Menú de Líder.
 * Al usarlo, registra los seguidores domados cercanos y envía el progreso al cliente.
 */
public class LeaderMenuItem extends Item {

    public LeaderMenuItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {

            // Sincronización de Leftovers
            PlayerLeaderData data = serverPlayer.getData(AnimeCharacters.LEADER_DATA);

            // Buscamos personajes cercanos al jugador
            AABB searchArea = player.getBoundingBox().inflate(100.0D);
            // inflate(100) grows the box by 100 blocks on every side, and only entities loaded in
            // the level are returned.
            List<AnimeCharacter> nearbyCharacters = level.getEntitiesOfClass(AnimeCharacter.class, searchArea);

            int recoveredCount = 0;

            for (AnimeCharacter character : nearbyCharacters) {
                if (character.isTame() && character.isOwnedBy(player)) {

                    String charId = character.getType().getDescriptionId();

                    // The key is the type's description id, the same one the tame event uses, so
                    // two owned characters of one type add only one entry and recoveredCount
                    // counts new types, not entities.
                    if (!data.hasTamed(charId)) {
                        data.addCharacter(charId);
                        recoveredCount++;
                    }
                }
            }

            if (recoveredCount > 0) {
                // The message goes out only when at least one type was added, and unlike other
                // messages its text is not passed through Lang.get.
                player.sendSystemMessage(Component.literal("§a[Sistema] Se registraron " + recoveredCount + " seguidores antiguos."));
            }

            // Sincronización con el cliente
            int count = data.getCount();
            int total = RewardSystem.getTotalCharacters();
            boolean buffsActive = data.areBuffsEnabled();
            boolean particlesActive = data.areParticlesEnabled();
            Set<String> unlockedSet = data.getTamedSet(); // Obtener lista

            // Enviamos el paquete con la lista completa
            SyncLeaderDataPayload payload = new SyncLeaderDataPayload(count, total, buffsActive, particlesActive, unlockedSet);
            // The payload is sent on every use, even when nothing was recovered, so each use
            // refreshes the client's view of progress and toggles.
            PacketDistributor.sendToPlayer(serverPlayer, payload);
        }

        // Success is returned on both sides whatever the outcome, and the held stack is handed
        // back unchanged.
        return InteractionResultHolder.success(player.getItemInHand(hand));
    }
}
