/*
 * A fixed, undamageable mob that serves as a station for CharacterDropItem. Right-clicking it with
 * one hands the interaction to that item, and a consuming result starts a 600-tick cooldown. The
 * server counts the cooldown in cooldownTicks, copies it to clients as the synced boolean
 * DATA_ON_COOLDOWN that MirrorRenderer reads, and saves it to NBT. Sneak-right-click removes the
 * mirror and gives its item back.
 */
package com.dravinor.animecharacters.entity.custom;

import com.dravinor.animecharacters.entity.ModEntities;
import com.dravinor.animecharacters.item.CharacterDropItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Mirror extends Mob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    /**
     * Must be defined in defineSynchedData before any get or set, otherwise entity data access
     * fails.
     */
    private static final EntityDataAccessor<Boolean> DATA_ON_COOLDOWN = 
            SynchedEntityData.defineId(Mirror.class, EntityDataSerializers.BOOLEAN);
    
    /**
     * Only the server counts this down; clients see the cooldown only through DATA_ON_COOLDOWN.
     */
    private int cooldownTicks = 0;

    public Mirror(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Zero movement speed and a very large health value, together with hurt and
        // isInvulnerableTo, keep the mirror in place and undamaged.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 9999)
                .add(Attributes.MOVEMENT_SPEED, 0.0D)
                .add(Attributes.FOLLOW_RANGE, 16);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_ON_COOLDOWN, false);
    }
    
    public boolean isOnCooldown() {
        return this.entityData.get(DATA_ON_COOLDOWN);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(1, new LookAtPlayerGoal(this, Player.class, 16.0F));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        // Horizontal velocity is zeroed every tick so pushes never move the mirror; vertical
        // velocity is kept, so it still falls.
        this.setDeltaMovement(0.0D, this.getDeltaMovement().y, 0.0D);

        // Zarządzanie cooldownem po stronie serwera
        if (!this.level().isClientSide && cooldownTicks > 0) {
            cooldownTicks--;
            // The flag is cleared only when the count reaches exactly 0, so 600 ticks give about
            // 30 seconds at 20 ticks per second.
            if (cooldownTicks == 0) {
                this.entityData.set(DATA_ON_COOLDOWN, false);
            }
        }
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack heldItem = player.getItemInHand(hand);

        if (player.isShiftKeyDown()) {
            // Only the server gives the item and removes the entity; the client still returns
            // SUCCESS so the hand swings.
            if (!this.level().isClientSide) {
                this.level().playSound(null, this.blockPosition(), SoundEvents.ITEM_PICKUP, this.getSoundSource(), 1F, 1.2F);
                ItemStack eggStack = new ItemStack(ModEntities.MIRROR_ITEM.get()); 
                // When the inventory cannot take the item, it is dropped into the world instead.
                if (!player.addItem(eggStack)) {
                    player.drop(eggStack, false);
                }
                this.discard();
            }
            return InteractionResult.SUCCESS;
        }

        // Runs on both sides, because the cooldown flag is synced to clients.
        if (this.isOnCooldown()) {
            this.level().playSound(player, this.blockPosition(), SoundEvents.NOTE_BLOCK_DIDGERIDOO.value(), this.getSoundSource(), 1.0f, 0.5f);
            return InteractionResult.FAIL;
        }

        if (heldItem.getItem() instanceof CharacterDropItem) {
            InteractionResult result = heldItem.interactLivingEntity(player, this, hand);

            // Only a result that consumes the action starts a cooldown; PASS or FAIL from the item
            // leaves the mirror ready.
            if (result.consumesAction()) {
                if (!this.level().isClientSide) {
                    this.cooldownTicks = 600;
                    this.entityData.set(DATA_ON_COOLDOWN, true);
                    this.level().playSound(null, this.blockPosition(), SoundEvents.ENDER_CHEST_OPEN, this.getSoundSource(), 1F, 1.2F);
                }
                return result;
            }
        }
        
        return InteractionResult.PASS;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putInt("CooldownTicks", this.cooldownTicks);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        this.cooldownTicks = compound.getInt("CooldownTicks");
        // Rebuilds the synced flag from the saved count, so a mirror reloaded mid-cooldown still
        // shows as cooling down; a missing tag reads as 0, which means ready.
        this.entityData.set(DATA_ON_COOLDOWN, this.cooldownTicks > 0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
