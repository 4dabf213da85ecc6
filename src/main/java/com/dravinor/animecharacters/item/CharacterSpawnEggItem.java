/*
 * An item that, when used on a block on the server, spawns the entity given by its supplier in the
 * space next to the clicked face. It uses up one item only when a spawn happened and the player is
 * absent or not in instant-build mode.
 */
package com.dravinor.animecharacters.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Huevo de un personaje (o del espejo).
 * Usado sobre un bloque, hace aparecer su entidad encima.
 */
public class CharacterSpawnEggItem extends Item {

    /**
     * Read only through get() inside useOn, never in the constructor.
     */
    private final Supplier<? extends EntityType<?>> entityType;

    public CharacterSpawnEggItem(Supplier<? extends EntityType<?>> entityType, Properties properties) {
        super(properties);
        this.entityType = entityType;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // On the client it only reports SUCCESS; the entity is created only by the server-side
        // call below.
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;

        ItemStack stack = context.getItemInHand();
        Player player = context.getPlayer();
        // The spawn cell is the neighbour across the clicked face, e.g. clicking the top of a
        // block at y = 64 aims at y = 65.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());

        // Aparición por el camino normal del juego (SPAWN_EGG)
        if (entityType.get().spawn(serverLevel, stack, player, pos, MobSpawnType.SPAWN_EGG, true, false) != null
                && (player == null || !player.getAbilities().instabuild)) {
            stack.shrink(1);
        }
        return InteractionResult.CONSUME;
    }
}
