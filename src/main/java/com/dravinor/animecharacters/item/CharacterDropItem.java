/*
 * Lets a player use this item on a Mirror that is not on cooldown to receive the spawn egg given
 * by the supplier. The item is spent unless the player is in creative mode. The egg is handed out
 * on the server only, while both sides report success; any other target, or a mirror on cooldown,
 * passes the interaction on.
 */
package com.dravinor.animecharacters.item;

import com.dravinor.animecharacters.entity.custom.Mirror;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CharacterDropItem extends Item {

    public final Supplier<Item> spawnEggSupplier;

    public CharacterDropItem(Supplier<Item> spawnEggSupplier, Properties properties) {
        super(properties);
        this.spawnEggSupplier = spawnEggSupplier;
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {

        // When the target is not a mirror or the mirror is on cooldown, PASS lets other
        // interaction handling run.
        if (target instanceof Mirror mirror && !mirror.isOnCooldown()) {
            if (!player.level().isClientSide) {

                // Crear Huevo de Personaje (Spawn Egg)
                // USAMOS .get() PARA OBTENER EL ITEM REAL EN EL MOMENTO DE EJECUCION
                ItemStack eggStack = new ItemStack(spawnEggSupplier.get());

                // If the inventory has no room, the egg is dropped into the world so it is not
                // lost.
                if (!player.getInventory().add(eggStack)) {
                    player.drop(eggStack, false);
                }

                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }

                player.level().playSound(null, player.blockPosition(),
                        SoundEvents.PLAYER_LEVELUP, player.getSoundSource(), 0.8f, 1.0f);

                player.awardStat(Stats.ITEM_USED.get(this));
            }
            // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
            // server.
            return InteractionResult.sidedSuccess(player.level().isClientSide);
        }
        return InteractionResult.PASS;
    }
}
