/*
 * Implements a tameable companion mob whose animations, base stats, attack style and lore come
 * from a CharacterData record passed to the constructor, animated through GeckoLib controllers. A
 * 24-slot container holds armor in slots 0–3, hands in 4–5 and stat items in 6–7, and armor is
 * mirrored into synced entity data so rendering code can read it. A separate 36-slot container
 * serves as extra storage. Sitting, sleeping, bed position, attack flag and combat mode live in
 * synced data that both the behavior overrides (setTarget, hurt, travel, knockback, push) and the
 * animation predicates read. When a tame character dies or is removed through killCharacter, its
 * containers are emptied into a chest placed where it stands.
 */
package com.dravinor.animecharacters.entity.custom;

import com.dravinor.animecharacters.Config;
import com.dravinor.animecharacters.menu.AnimeCharacterFullInventoryMenu;
import com.dravinor.animecharacters.menu.AnimeCharacterInventoryMenu;
import com.dravinor.animecharacters.network.DetailedFollowerData;
import com.dravinor.animecharacters.registry.ModItems;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Registered as both a GeckoLib animatable and a ranged attacker, but only one attack goal is
 * registered, chosen by the CharacterData attack style.
 */
public class AnimeCharacter extends TamableAnimal implements GeoEntity, RangedAttackMob {

    /**
     * Slot layout: 0 head, 1 chest, 2 legs, 3 feet, 4 main hand, 5 off hand, 6 and 7 read by
     * updateStatsFromInventory, and the rest general storage. Every change runs
     * onInventoryChanged.
     */
    private final SimpleContainer inventory = new SimpleContainer(24);
    /**
     * Extra storage, opened when the owner interacts while holding a chest. It is saved under
     * "FullInventory" only when the level is a ServerLevel.
     */
    private final SimpleContainer fullInventory = new SimpleContainer(36);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Fixed at construction and read by the attack-goal choice, the animation predicates and
     * getBodyType.
     */
    private final CharacterData characterData;

    /**
     * Sleeping state, which also blocks damage, pushes and name display.
     */
    private static final EntityDataAccessor<Boolean> DATA_SLEEPING = SynchedEntityData.defineId(AnimeCharacter.class, EntityDataSerializers.BOOLEAN);
    /**
     * Empty when no bed is known; saved as three separate coordinates.
     */
    private static final EntityDataAccessor<Optional<BlockPos>> DATA_BED_POS = SynchedEntityData.defineId(AnimeCharacter.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);
    private static final EntityDataAccessor<Boolean> DATA_SITTING = SynchedEntityData.defineId(AnimeCharacter.class, EntityDataSerializers.BOOLEAN);
    /**
     * Raised by doHurtTarget and performRangedAttack and lowered by tick when attackAnimationTimer
     * runs out; actionPredicate plays the attack animation while it is set.
     */
    private static final EntityDataAccessor<Boolean> DATA_ATTACKING = SynchedEntityData.defineId(AnimeCharacter.class, EntityDataSerializers.BOOLEAN);

    // Modo de combate: 1 = Pacífico
    private static final EntityDataAccessor<Integer> DATA_COMBAT_MODE = SynchedEntityData.defineId(AnimeCharacter.class, EntityDataSerializers.INT);

    /**
     * Synced copies of container slots 0–3. getItemBySlot and getArmorSlots read armor from these
     * mirrors, not from the container.
     */
    private static final EntityDataAccessor<ItemStack> DATA_HELMET_SLOT = SynchedEntityData.defineId(AnimeCharacter.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> DATA_CHESTPLATE_SLOT = SynchedEntityData.defineId(AnimeCharacter.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> DATA_LEGGINGS_SLOT = SynchedEntityData.defineId(AnimeCharacter.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<ItemStack> DATA_BOOTS_SLOT = SynchedEntityData.defineId(AnimeCharacter.class, EntityDataSerializers.ITEM_STACK);

    /**
     * Tick count at which blinkPredicate starts the next blink; starting at 0 makes the first
     * check fire at once.
     */
    private int nextBlinkTick = 0;
    /**
     * Ticks left before the attack flag is cleared: 10 after a melee hit, 15 after an arrow.
     */
    private int attackAnimationTimer = 0;

    /**
     * Fixed ids let updateStatsFromInventory remove the previous bonus before adding a new one, so
     * repeated calls replace the bonus instead of stacking it.
     */
    private static final ResourceLocation PRISM_A_DAMAGE_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("animecharacters", "prism_a_bonus");
    private static final ResourceLocation PRISM_L_HEALTH_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("animecharacters", "prism_l_bonus");

    public enum CombatType { MELEE, RANGED }

    /**
     * Per-type settings: animation names, a sleep rotation offset, base health, speed and follow
     * range, attack style, lore and recipe data, a body type, and extra looping animations that
     * each get their own controller.
     */
    public record CharacterData(
            String moveAnimation, String idleAnimation, String physicsAnimation,
            String sitAnimation, String blinkAnimation, String attackAnimation,
            String sleepAnimation,
            double sleepRotationOffset,
            double health, double speed, double followRange,
            CombatType combatType,
            String description, String biography, String spawnConditions,
            List<String> recipePattern,
            Map<String, String> recipeKeys,
            String bodyType,
            List<String> extraPhysics
    ) {}

    /**
     * Generic defaults: 20 health, 0.25 speed, 16 follow range, melee, body type "B" and no extra
     * physics animations. Recipe pattern and keys are null.
     */
    public AnimeCharacter(EntityType<? extends TamableAnimal> type, Level level) {
        this(type, level, new CharacterData(
                "animation.anime_character.move", "animation.anime_character.idle",
                "animation.anime_character.physics", "animation.anime_character.sit",
                "animation.anime_character.blink", "animation.anime_character.attack",
                "animation.ac.sleep",
                0.0,
                20.0, 0.25, 16.0, CombatType.MELEE,
                "Personaje de Anime", "Aún no se ha escrito la historia de este personaje.",
                "Aparece en el mundo.", null, null, "B", List.of()
        ));
    }

    public AnimeCharacter(EntityType<? extends TamableAnimal> type, Level level, CharacterData data) {
        super(type, level);
        this.characterData = data;
        // A zero cost on fire path types stops pathfinding from steering around fire, in line with
        // fireImmune and with hurt ignoring fire damage.
        this.setPathfindingMalus(PathType.DAMAGE_FIRE, 0.0F);
        this.setPathfindingMalus(PathType.DANGER_FIRE, 0.0F);

        // The attack goal is added here and not in registerGoals, because registerGoals runs
        // inside the Mob constructor before characterData is assigned. Priority 2 puts it between
        // PanicGoal and sitting. Ranged: speed 1.0, 20 ticks between shots, 15 block range. Melee:
        // speed 1.2.
        if (this.characterData.combatType() == CombatType.RANGED) {
            this.goalSelector.addGoal(2, new RangedAttackGoal(this, 1.0D, 20, 15.0F));
        } else {
            this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.2D, false));
        }

        // The listener keeps the armor mirrors in step with any later edit to the container, such
        // as a menu moving items.
        this.inventory.addListener(this::onInventoryChanged);
        // Seeds the mirrors from the new, still empty container so they start consistent before
        // any save is loaded.
        this.entityData.set(DATA_HELMET_SLOT, this.inventory.getItem(0));
        this.entityData.set(DATA_CHESTPLATE_SLOT, this.inventory.getItem(1));
        this.entityData.set(DATA_LEGGINGS_SLOT, this.inventory.getItem(2));
        this.entityData.set(DATA_BOOTS_SLOT, this.inventory.getItem(3));
    }

    /**
     * Runs after every container change. It does nothing on the client, so only the server writes
     * the mirrors. A fresh copy each time keeps the synced value a separate object from the stack
     * in the slot.
     */
    private void onInventoryChanged(Container container) {
        if (this.level().isClientSide()) return;
        this.entityData.set(DATA_HELMET_SLOT, this.inventory.getItem(0).copy());
        this.entityData.set(DATA_CHESTPLATE_SLOT, this.inventory.getItem(1).copy());
        this.entityData.set(DATA_LEGGINGS_SLOT, this.inventory.getItem(2).copy());
        this.entityData.set(DATA_BOOTS_SLOT, this.inventory.getItem(3).copy());
    }

    public SimpleContainer getInventory() { return inventory; }
    public SimpleContainer getFullInventory() { return fullInventory; }

    /**
     * Every accessor created with defineId needs a default here before get or set is used. Combat
     * mode defaults to 0, which isPeaceful treats as not peaceful.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_SITTING, false);
        builder.define(DATA_ATTACKING, false);
        builder.define(DATA_HELMET_SLOT, ItemStack.EMPTY);
        builder.define(DATA_CHESTPLATE_SLOT, ItemStack.EMPTY);
        builder.define(DATA_LEGGINGS_SLOT, ItemStack.EMPTY);
        builder.define(DATA_BOOTS_SLOT, ItemStack.EMPTY);
        builder.define(DATA_SLEEPING, false);
        builder.define(DATA_BED_POS, Optional.empty());
        builder.define(DATA_COMBAT_MODE, 0);
    }

    public boolean isSittingCustom() { return this.entityData.get(DATA_SITTING); }
    /**
     * Sets the custom flag and the vanilla ordered-to-sit state together, so SitWhenOrderedToGoal
     * agrees with the checks in travel, hurt, knockback and the animations.
     */
    public void setSittingCustom(boolean sitting) { this.entityData.set(DATA_SITTING, sitting); this.setOrderedToSit(sitting); }

    public boolean isAttackingCustom() { return this.entityData.get(DATA_ATTACKING); }
    public void setAttackingCustom(boolean attacking) { this.entityData.set(DATA_ATTACKING, attacking); }

    public boolean isSleeping() { return this.entityData.get(DATA_SLEEPING); }
    /**
     * Switching the pose as well makes the entity use the vanilla sleeping pose.
     */
    public void setSleeping(boolean sleeping) {
        this.entityData.set(DATA_SLEEPING, sleeping);
        this.setPose(sleeping ? Pose.SLEEPING : Pose.STANDING);
    }

    public Optional<BlockPos> getBedPos() { return this.entityData.get(DATA_BED_POS); }
    /**
     * Passing null clears the position through Optional.ofNullable.
     */
    public void setBedPos(BlockPos pos) { this.entityData.set(DATA_BED_POS, Optional.ofNullable(pos)); }

    // --- LÓGICA DE MODOS Y COMBATE ---
    public int getCombatModeState() { return this.entityData.get(DATA_COMBAT_MODE); }

    /**
     * Any int is stored without a range check; only the value 1 counts as peaceful.
     */
    public void setCombatModeState(int state) {
        this.entityData.set(DATA_COMBAT_MODE, state);
    }

    public boolean isPeaceful() { return getCombatModeState() == 1; }

    /**
     * Server only. A tame character spawns its item from CHARACTER_DROPS, looked up by the path of
     * its entity type id, then empties its containers into a chest. discard removes the entity
     * without the death path, so dropCustomDeathLoot does not run and the drop must be spawned
     * here. A wild character simply vanishes.
     */
    public void killCharacter() {
        if (!this.level().isClientSide) {
            if (this.isTame()) {
                ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this.getType());
                Supplier<Item> dropSupplier = ModItems.CHARACTER_DROPS.get(id.getPath());
                if (dropSupplier != null) {
                    this.spawnAtLocation(new ItemStack(dropSupplier.get()));
                }
                createLootChest();
            }
            this.discard();
        }
    }

    @Override
    public boolean fireImmune() { return true; }

    /**
     * Armor is written twice: from container slots 0–3 under "ArmorSlots" and from the synced
     * mirrors under "SyncedArmorData". Empty stacks are skipped, so an absent key means empty on
     * load. Each wrapper tag is omitted when all four pieces are empty.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putBoolean("WasSitting", this.isSittingCustom());
        compound.putInt("CombatMode", this.getCombatModeState());

        // Guardado de armaduras
        CompoundTag armorSlots = new CompoundTag();
        for(int i = 0; i < 4; i++) {
            ItemStack stack = inventory.getItem(i);
            if(!stack.isEmpty()) {
                armorSlots.put("ArmorSlot_" + i, stack.save(this.registryAccess()));
            }
        }
        if(!armorSlots.isEmpty()) {
            compound.put("ArmorSlots", armorSlots);
        }

        // Guardamos los datos sincronizados
        CompoundTag syncedData = new CompoundTag();
        if (!this.entityData.get(DATA_HELMET_SLOT).isEmpty())
            syncedData.put("SyncedHelmet", this.entityData.get(DATA_HELMET_SLOT).save(this.registryAccess()));
        if (!this.entityData.get(DATA_CHESTPLATE_SLOT).isEmpty())
            syncedData.put("SyncedChestplate", this.entityData.get(DATA_CHESTPLATE_SLOT).save(this.registryAccess()));
        if (!this.entityData.get(DATA_LEGGINGS_SLOT).isEmpty())
            syncedData.put("SyncedLeggings", this.entityData.get(DATA_LEGGINGS_SLOT).save(this.registryAccess()));
        if (!this.entityData.get(DATA_BOOTS_SLOT).isEmpty())
            syncedData.put("SyncedBoots", this.entityData.get(DATA_BOOTS_SLOT).save(this.registryAccess()));
        if (!syncedData.isEmpty()) {
            compound.put("SyncedArmorData", syncedData);
        }

        // Slots 4 and up and the extra container are written only on a ServerLevel, using its
        // registry access. "OtherInventory" is written even when it is empty.
        if (this.level() instanceof ServerLevel server) {
            HolderLookup.Provider reg = server.registryAccess();
            CompoundTag otherInventory = new CompoundTag();
            for(int i = 4; i < inventory.getContainerSize(); i++) {
                ItemStack stack = inventory.getItem(i);
                if(!stack.isEmpty()) {
                    otherInventory.put("Slot_" + i, stack.save(reg));
                }
            }
            compound.put("OtherInventory", otherInventory);
            compound.put("FullInventory", this.fullInventory.createTag(reg));
        }

        // Coordinates are stored as longs and cast back to int on load. A missing "BedPosX" means
        // no bed.
        this.getBedPos().ifPresent(pos -> {
            compound.putLong("BedPosX", pos.getX());
            compound.putLong("BedPosY", pos.getY());
            compound.putLong("BedPosZ", pos.getZ());
        });
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        // "WasSitting" reads false when absent, so a save without it loads standing.
        // setSittingCustom also restores the vanilla sit order.
        super.readAdditionalSaveData(compound);
        this.setSittingCustom(compound.getBoolean("WasSitting"));

        if (compound.contains("CombatMode")) {
            this.setCombatModeState(compound.getInt("CombatMode"));
        }

        // Limpiar slots de armadura
        for(int i = 0; i < 4; i++) {
            // The armor slots are cleared first, so a load into an existing entity keeps no old
            // armor where the tag has none. Each setItem also fires onInventoryChanged.
            inventory.setItem(i, ItemStack.EMPTY);
        }

        // Leer armaduras del inventario
        if(compound.contains("ArmorSlots")) {
            CompoundTag armorSlots = compound.getCompound("ArmorSlots");
            for(int i = 0; i < 4; i++) {
                String key = "ArmorSlot_" + i;
                if(armorSlots.contains(key)) {
                    // A stack that fails to parse becomes empty instead of stopping the load.
                    ItemStack stack = ItemStack.parse(this.registryAccess(), armorSlots.getCompound(key)).orElse(ItemStack.EMPTY);
                    inventory.setItem(i, stack);
                }
            }
        }

        // Leemos los datos sincronizados guardados, o los del inventario como respaldo
        if(compound.contains("SyncedArmorData")) {
            CompoundTag syncedData = compound.getCompound("SyncedArmorData");
            ItemStack helmet = syncedData.contains("SyncedHelmet") ? ItemStack.parse(this.registryAccess(), syncedData.getCompound("SyncedHelmet")).orElse(ItemStack.EMPTY) : inventory.getItem(0);
            ItemStack chestplate = syncedData.contains("SyncedChestplate") ? ItemStack.parse(this.registryAccess(), syncedData.getCompound("SyncedChestplate")).orElse(ItemStack.EMPTY) : inventory.getItem(1);
            ItemStack leggings = syncedData.contains("SyncedLeggings") ? ItemStack.parse(this.registryAccess(), syncedData.getCompound("SyncedLeggings")).orElse(ItemStack.EMPTY) : inventory.getItem(2);
            ItemStack boots = syncedData.contains("SyncedBoots") ? ItemStack.parse(this.registryAccess(), syncedData.getCompound("SyncedBoots")).orElse(ItemStack.EMPTY) : inventory.getItem(3);
            this.entityData.set(DATA_HELMET_SLOT, helmet);
            this.entityData.set(DATA_CHESTPLATE_SLOT, chestplate);
            this.entityData.set(DATA_LEGGINGS_SLOT, leggings);
            this.entityData.set(DATA_BOOTS_SLOT, boots);
        } else {
            // Respaldo: sin datos sincronizados guardados
            this.entityData.set(DATA_HELMET_SLOT, inventory.getItem(0));
            this.entityData.set(DATA_CHESTPLATE_SLOT, inventory.getItem(1));
            this.entityData.set(DATA_LEGGINGS_SLOT, inventory.getItem(2));
            this.entityData.set(DATA_BOOTS_SLOT, inventory.getItem(3));
        }

        // Only slots with a saved key are set. Slots 4 and up that have no key keep their current
        // items, unlike the armor slots, which are cleared first.
        if(compound.contains("OtherInventory")) {
            CompoundTag otherInventory = compound.getCompound("OtherInventory");
            for(int i = 4; i < inventory.getContainerSize(); i++) {
                String key = "Slot_" + i;
                if(otherInventory.contains(key)) {
                    ItemStack stack = ItemStack.parse(this.registryAccess(), otherInventory.getCompound(key)).orElse(ItemStack.EMPTY);
                    inventory.setItem(i, stack);
                }
            }
        }

        if (this.level() instanceof ServerLevel server && compound.contains("FullInventory")) {
            HolderLookup.Provider reg = server.registryAccess();
            // fromTag reads the list form that createTag wrote in addAdditionalSaveData.
            fullInventory.fromTag(compound.getList("FullInventory", Tag.TAG_COMPOUND), reg);
        }

        // Only X is checked for presence; a missing Y or Z reads as 0.
        if (compound.contains("BedPosX")) {
            this.setBedPos(new BlockPos(
                    (int)compound.getLong("BedPosX"),
                    (int)compound.getLong("BedPosY"),
                    (int)compound.getLong("BedPosZ")
            ));
        }
    }

    // --- LÓGICA PACÍFICO / PROTECCIÓN ---
    @Override
    public void setTarget(@Nullable LivingEntity target) {
        // CASO 1: Modo Pacífico -> NO ENGANCHARSE
        if (this.isPeaceful()) {
            // Peaceful mode replaces every request, even a null one, with no target, so neither
            // retaliation nor the owner-defense goals can make it engage.
            super.setTarget(null);
            return;
        }
        // CASO 2: Domesticado
        if (this.isTame() && target != null) {
            // A tame character refuses its owner and any tame AnimeCharacter with the same owner.
            // Returning early leaves the previous target in place instead of clearing it.
            if (target.getUUID().equals(this.getOwnerUUID())) return; // Ignorar dueño
            if (target instanceof AnimeCharacter teammate && teammate.isTame() &&
                    this.getOwnerUUID() != null && this.getOwnerUUID().equals(teammate.getOwnerUUID())) {
                return; // Ignorar compañero
            }
            super.setTarget(target);
            return;
        }
        // Vanilla
        super.setTarget(target);
    }

    // --- LOOT ---
    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean causedByPlayer) {
        // Wild characters skip even the superclass loot. Tame ones drop the vanilla custom loot
        // first, then their own item.
        if (!this.isTame()) return; // Silvestres no sueltan drop

        super.dropCustomDeathLoot(level, source, causedByPlayer);
        if (!level.isClientSide) {
            // Drop propio del personaje
            ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this.getType());
            String name = id.getPath();
            // Types with no entry under their id path drop nothing extra.
            Supplier<Item> dropSupplier = ModItems.CHARACTER_DROPS.get(name);

            if (dropSupplier != null) {
                this.spawnAtLocation(new ItemStack(dropSupplier.get()));
            }
        }
    }

    @Override
    public boolean shouldShowName() {
        // The name tag is hidden for wild characters and while sitting or sleeping.
        if (!this.isTame()) return false;
        if (this.isSittingCustom() || this.isSleeping()) return false;
        return super.shouldShowName();
    }

    /**
     * Always returns false, so no fall damage is taken.
     */
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource damageSource) { return false; }

    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        // Fires only when slot 4, the main hand, holds a bow. Otherwise RangedAttackGoal still
        // runs its cycle, but no shot is made.
        ItemStack weapon = getItemBySlot(EquipmentSlot.MAINHAND);
        if (!weapon.is(Items.BOW)) return;

        Arrow arrow = new Arrow(level(), this, new ItemStack(Items.ARROW), weapon);
        // Horizontal aim runs from the mob's position to the target. Vertical aim runs from the
        // arrow's spawn height to the target's eye height, then is raised by a tenth of the
        // distance to counter the arrow's drop. Example: a level target 20 blocks away gets 2
        // extra blocks of lift, at speed 1.6 and inaccuracy 1.0.
        double deltaX = target.getX() - this.getX();
        double deltaY = target.getEyeY() - arrow.getY();
        double deltaZ = target.getZ() - this.getZ();
        double dist = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
        arrow.shoot(deltaX, deltaY + dist * 0.1D, deltaZ, 1.6F, 1.0F);
        level().addFreshEntity(arrow);
        // The pitch is 1 divided by a value in 0.8–1.2, so roughly 0.83 to 1.25.
        playSound(SoundEvents.SKELETON_SHOOT, 1.0F, 1.0F / (getRandom().nextFloat() * 0.4F + 0.8F));
        this.setAttackingCustom(true);
        this.attackAnimationTimer = 15;
    }

    /**
     * Builds a snapshot for the details packet. The item count covers only the 24-slot container,
     * not the extra storage. Effect names drop the "effect.minecraft." prefix, capitalise the
     * first letter and add the level. Example: "effect.minecraft.speed" with amplifier 1 becomes
     * "Speed x2". Effects from other namespaces keep their full id. "Ninguno" is shown when there
     * are none.
     */
    public DetailedFollowerData createDetailsPacket(Player player) {
        float currentHealth = this.getHealth();
        BlockPos currentPos = this.blockPosition();
        String currentDim = this.level().dimension().location().toString();
        double dist = this.distanceTo(player);
        double realSpeed = this.getAttributeValue(Attributes.MOVEMENT_SPEED);
        int itemsCount = 0;
        for(int i=0; i<inventory.getContainerSize(); i++) {
            if(!inventory.getItem(i).isEmpty()) itemsCount++;
        }

        StringBuilder effectsBuilder = new StringBuilder();
        if (this.getActiveEffects().isEmpty()) {
            effectsBuilder.append("Ninguno");
        } else {
            for (MobEffectInstance effect : this.getActiveEffects()) {
                if (!effectsBuilder.isEmpty()) effectsBuilder.append(", ");
                String name = effect.getEffect().value().getDescriptionId().replace("effect.minecraft.", "");
                if (name.length() > 0) name = name.substring(0, 1).toUpperCase() + name.substring(1);
                effectsBuilder.append(name);
                effectsBuilder.append(" x").append(effect.getAmplifier() + 1);
            }
        }

        // Any mode other than 1 is reported as neutral/attack.
        String modeText = isPeaceful() ? "Pacífico" : "Neutral/Ataque";

        return new DetailedFollowerData(
                this.getUUID(),
                this.getDisplayName().getString(),
                "ID: " + this.getId(),
                currentDim,
                currentPos,
                dist,
                currentHealth,
                this.getMaxHealth(),
                realSpeed,
                modeText,
                itemsCount,
                inventory.getContainerSize(),
                effectsBuilder.toString()
        );
    }

    public CharacterData getCharacterData() { return characterData; }

    /**
     * Replaces whatever block is at the mob's position with a chest.
     */
    private void createLootChest() {
        if (this.level().isClientSide) return;

        BlockPos pos = this.blockPosition();
        this.level().setBlock(pos, Blocks.CHEST.defaultBlockState(), Block.UPDATE_ALL);

        // If no chest block entity is there, nothing moves and both containers keep their items.
        if (this.level().getBlockEntity(pos) instanceof ChestBlockEntity chest) {
            // Slot i of the main container goes into chest slot i. All 24 fit in a single chest's
            // 27 slots. Clearing slots 0–3 also clears the armor mirrors through the listener.
            for (int i = 0; i < this.inventory.getContainerSize(); i++) {
                ItemStack stack = this.inventory.getItem(i);
                if (!stack.isEmpty()) {
                    chest.setItem(i, stack.copy());
                    this.inventory.setItem(i, ItemStack.EMPTY);
                }
            }
            // El inventario completo va a los huecos libres del cofre; lo que no cabe se suelta al suelo
            int free = 0;
            // Extra-storage items fill the first empty chest slots in order, and the rest spawn as
            // item entities. Example: with both containers full, slots 24–26 take 3 items and 33
            // are dropped.
            for (int i = 0; i < this.fullInventory.getContainerSize(); i++) {
                ItemStack stack = this.fullInventory.getItem(i);
                if (!stack.isEmpty()) {
                    while (free < chest.getContainerSize() && !chest.getItem(free).isEmpty()) free++;
                    if (free < chest.getContainerSize()) chest.setItem(free, stack.copy());
                    else this.spawnAtLocation(stack.copy());
                    this.fullInventory.setItem(i, ItemStack.EMPTY);
                }
            }
        }
    }

    /**
     * Falls back to "B" when there is no character data.
     */
    public String getBodyType() {
        if (this.characterData != null) {
            return this.characterData.bodyType();
        }
        return "B";
    }
    /**
     * A tame character builds its chest before vanilla death handling runs. Wild ones die
     * normally.
     */
    @Override
    public void die(DamageSource source) {
        if(!this.level().isClientSide && this.isTame()) {
            createLootChest();
        }
        super.die(source);
    }

    /**
     * Priority 2 is left for the attack goal added by the constructor. Sitting at 3 outranks going
     * to bed at 4 and following the owner at 5, which starts beyond 10 blocks and stops within 2.
     * Target goals rank retaliation first, then defending the owner, then attacking the owner's
     * target. Each of them passes through the setTarget filter.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new PanicGoal(this, 2.0D));

        // Prioridad 3: SITTING, por delante de dormir y de seguir al dueño.
        this.goalSelector.addGoal(3, new SitWhenOrderedToGoal(this));

        // Prioridad 4: Dormir
        this.goalSelector.addGoal(4, new GoToBedAtNightGoal(this, 1.0D));

        this.goalSelector.addGoal(5, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0D));

        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // Objetivos de objetivo (Target Goals)
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new OwnerHurtByTargetGoal(this));
        this.targetSelector.addGoal(3, new OwnerHurtTargetGoal(this));
    }

    /**
     * Counts the attack timer down and clears the attack flag when it reaches zero, which ends the
     * attack animation.
     */
    @Override
    public void tick() {
        super.tick();
        if (this.attackAnimationTimer > 0) {
            this.attackAnimationTimer--;
            if (this.attackAnimationTimer <= 0) this.setAttackingCustom(false);
        }
    }

    /**
     * The flag is set before the superclass call, so the animation plays even when the hit fails.
     */
    @Override
    public boolean doHurtTarget(Entity target) {
        this.setAttackingCustom(true);
        this.attackAnimationTimer = 10;
        return super.doHurtTarget(target);
    }

    /**
     * While sitting, horizontal velocity and input are zeroed, but vertical movement is kept so
     * the character still falls or floats.
     */
    @Override
    public void travel(Vec3 travelVector) {
        if (this.isSittingCustom()) {
            this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
            super.travel(new Vec3(0, travelVector.y, 0));
        } else {
            super.travel(travelVector);
        }
    }

    /**
     * Locomotion blends over 5 ticks and has no-op keyframe handlers. Action and physics switch
     * instantly, and blink blends over 5 ticks. Each extra physics animation gets its own
     * controller, named from the animation with dots replaced by underscores. Example: "a.b"
     * becomes "a_b_controller". Physics controllers stop while sleeping or sitting.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "locomotion_controller", 5, this::locomotionPredicate)
                .setParticleKeyframeHandler(event -> {})
                .setSoundKeyframeHandler(event -> {})
                .setCustomInstructionKeyframeHandler(event -> {}));

        controllers.add(new AnimationController<>(this, "action_controller", 0, this::actionPredicate));
        controllers.add(new AnimationController<>(this, "blink_controller", 5, this::blinkPredicate));

        controllers.add(new AnimationController<>(this, "physics_controller", 0, state -> {
            if (this.isSleeping() || this.isSittingCustom()) return PlayState.STOP;
            return state.setAndContinue(RawAnimation.begin().thenLoop(characterData.physicsAnimation()));
        }));

        if (characterData.extraPhysics() != null) {
            for (String extraAnim : characterData.extraPhysics()) {
                controllers.add(new AnimationController<>(this, extraAnim.replace(".", "_") + "_controller", 0, state -> {
                    if (this.isSleeping() || this.isSittingCustom()) return PlayState.STOP;
                    return state.setAndContinue(RawAnimation.begin().thenLoop(extraAnim));
                }));
            }
        }
    }

    /**
     * Priority is sleep, then sit, then move, then idle. Sleep plays once, sit plays and holds its
     * last frame, and move and idle loop.
     */
    private PlayState locomotionPredicate(AnimationState<AnimeCharacter> state) {
        if (this.isSleeping()) {
            return state.setAndContinue(RawAnimation.begin().thenPlay(characterData.sleepAnimation()));
        }
        if (this.isSittingCustom()) return state.setAndContinue(RawAnimation.begin().thenPlayAndHold(characterData.sitAnimation()));
        if (state.isMoving()) return state.setAndContinue(RawAnimation.begin().thenLoop(characterData.moveAnimation()));
        return state.setAndContinue(RawAnimation.begin().thenLoop(characterData.idleAnimation()));
    }

    /**
     * While the attack flag is set, the attack animation plays at 1.5× speed. Returning STOP after
     * the flag clears ends it.
     */
    private PlayState actionPredicate(AnimationState<AnimeCharacter> state) {
        if (this.isAttackingCustom()) {
            state.getController().setAnimationSpeed(1.5);
            state.getController().setAnimation(RawAnimation.begin().thenPlay(characterData.attackAnimation()));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    /**
     * When a blink starts, the next one is scheduled 60 to 119 ticks later, since nextInt(60)
     * yields 0–59. Example: a blink at tick 100 schedules the next for tick 160–219.
     */
    private PlayState blinkPredicate(AnimationState<AnimeCharacter> state) {
        if (this.tickCount >= this.nextBlinkTick) {
            this.nextBlinkTick = this.tickCount + 60 + this.level().random.nextInt(60);
            return state.setAndContinue(RawAnimation.begin().thenPlay(characterData.blinkAnimation()));
        }
        return PlayState.STOP;
    }

    /**
     * Health, speed and follow range come from the data. Base attack damage is fixed at 2.0, and
     * Prism A modifiers add on top of it.
     */
    public static AttributeSupplier.Builder createAttributes(CharacterData data) {
        return TamableAnimal.createLivingAttributes()
                .add(Attributes.MAX_HEALTH, data.health())
                .add(Attributes.MOVEMENT_SPEED, data.speed())
                .add(Attributes.FOLLOW_RANGE, data.followRange())
                .add(Attributes.ATTACK_DAMAGE, 2.0D);
    }

    /**
     * These items both tame wild characters and heal tame ones in mobInteract.
     */
    public boolean isFood(ItemStack stack) { return stack.is(ItemTags.FLOWERS) || stack.is(Items.COOKIE) || stack.is(Items.APPLE) || stack.is(Items.SWEET_BERRIES) || stack.is(Items.GLOW_BERRIES); }

    /**
     * Checks run in order. The owner sneaking with an empty hand toggles sitting. Any player
     * holding food heals a hurt tame character. The owner otherwise opens a menu: the
     * extra-storage menu when holding a chest, the main one otherwise. Non-owners without food get
     * PASS. Wild characters eat food and may become tame.
     */
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        if (this.isTame()) {
            if (this.isOwnedBy(player) && player.isShiftKeyDown() && itemstack.isEmpty()) {
                this.setSittingCustom(!this.isSittingCustom());
                return InteractionResult.sidedSuccess(this.level().isClientSide);
            }
            // Feeding is not limited to the owner, and it is refused at full health. Apple heals
            // 6, berries heal 2, cookies and flowers heal 4.
            if (this.isFood(itemstack) && this.getHealth() < this.getMaxHealth()) {
                if (!this.level().isClientSide) {
                    float healAmount = 4.0F;
                    if (itemstack.is(Items.APPLE)) healAmount = 6.0F;
                    else if (itemstack.is(Items.SWEET_BERRIES) || itemstack.is(Items.GLOW_BERRIES)) healAmount = 2.0F;
                    else if (itemstack.is(Items.COOKIE) || itemstack.is(ItemTags.FLOWERS)) healAmount = 4.0F;

                    // Creative players keep the item.
                    if (!player.getAbilities().instabuild) itemstack.shrink(1);
                    this.heal(healAmount);
                    this.level().broadcastEntityEvent(this, (byte) 7);
                    this.playSound(SoundEvents.GENERIC_EAT, 1.0F, 1.0F);
                }
                return InteractionResult.sidedSuccess(this.level().isClientSide);
            }
            if (this.isOwnedBy(player)) {
                if (!this.level().isClientSide && player instanceof ServerPlayer serverPlayer) {
                    MenuProvider provider;
                    if (itemstack.is(Items.CHEST)) {
                        provider = new SimpleMenuProvider((id, inv, p) -> new AnimeCharacterFullInventoryMenu(id, inv, this), this.getDisplayName());
                    } else {
                        provider = new SimpleMenuProvider((id, inv, p) -> new AnimeCharacterInventoryMenu(id, inv, this), this.getDisplayName());
                    }
                    // The entity id written here is what getFromBuf reads back to find the
                    // character for the menu.
                    serverPlayer.openMenu(provider, buf -> buf.writeInt(this.getId()));
                    return InteractionResult.SUCCESS;
                }
                return InteractionResult.sidedSuccess(this.level().isClientSide);
            }
            return InteractionResult.PASS;
        }
        if (this.isFood(itemstack)) {
            if (!this.level().isClientSide) {
                if (!player.getAbilities().instabuild) itemstack.shrink(1);
                // A 50% roll; EventHooks.onAnimalTame returns true when a listener cancels taming.
                // Event 7 shows taming hearts and event 6 shows smoke. The food is used up either
                // way.
                if (this.random.nextInt(2) == 0 && !EventHooks.onAnimalTame(this, player)) {
                    this.tame(player);
                    this.navigation.stop();
                    this.setTarget(null);
                    this.level().broadcastEntityEvent(this, (byte) 7);
                } else {
                    this.level().broadcastEntityEvent(this, (byte) 6);
                }
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }
        return InteractionResult.PASS;
    }

    /**
     * Returns null, so no offspring are produced.
     */
    @Nullable public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) { return null; }
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
    /**
     * GeckoLib animation time follows the entity's tick count.
     */
    public double getTick(Object obj) { return this.tickCount; }

    /**
     * Checks run in order. Damage that bypasses invulnerability always applies. Fire never does.
     * Sitting or sleeping blocks everything else. For a tame character, the owner's hits,
     * including projectiles since getEntity is the shooter, are blocked unless
     * Config.ALLOW_OWNER_DAMAGE is on. Anything left goes to vanilla handling, where
     * HurtByTargetGoal reacts.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return super.hurt(source, amount);
        if (source.is(DamageTypeTags.IS_FIRE)) return false;

        if (this.isSittingCustom() || this.isSleeping()) return false; // Inmortal sentado o durmiendo

        if (this.isTame() && source.getEntity() instanceof Player player) {
            if (this.isOwnedBy(player)) {
                // Si es tu personaje y la config de daño del dueño está desactivada, cancelar
                if (!Config.ALLOW_OWNER_DAMAGE.get()) return false;
            }
        }

        // Delegar el daño y la reacción al sistema de IA (HurtByTargetGoal)
        return super.hurt(source, amount);
    }

    /**
     * No knockback while sitting.
     */
    @Override
    public void knockback(double strength, double x, double z) {
        if (!this.isSittingCustom()) super.knockback(strength, x, z);
    }

    /**
     * The hands map to container slots 4 and 5.
     */
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    /**
     * Always right-handed.
     */
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
    public boolean isLeftHanded() { return false; }

    /**
     * Read from the synced mirrors in head, chest, legs, feet order; List.of gives an unmodifiable
     * list.
     */
    public Iterable<ItemStack> getArmorSlots() {
        return List.of(
                this.entityData.get(DATA_HELMET_SLOT),
                this.entityData.get(DATA_CHESTPLATE_SLOT),
                this.entityData.get(DATA_LEGGINGS_SLOT),
                this.entityData.get(DATA_BOOTS_SLOT)
        );
    }

    /**
     * Armor comes from the synced mirrors, while the hands read container slots 4 and 5 directly.
     * Any other slot is empty.
     */
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch(slot) {
            case HEAD -> this.entityData.get(DATA_HELMET_SLOT);
            case CHEST -> this.entityData.get(DATA_CHESTPLATE_SLOT);
            case LEGS -> this.entityData.get(DATA_LEGGINGS_SLOT);
            case FEET -> this.entityData.get(DATA_BOOTS_SLOT);
            case MAINHAND -> inventory.getItem(4);
            case OFFHAND -> inventory.getItem(5);
            default -> ItemStack.EMPTY;
        };
    }

    /**
     * Null is treated as empty, and a stack matching the current one returns early with no write.
     * Armor goes into both the container slot and its mirror, and the container write also fires
     * the listener. Hands update only the container. Other slots are ignored.
     */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack safeStack = (stack == null) ? ItemStack.EMPTY : stack;
        ItemStack currentStack = this.getItemBySlot(slot);
        if (ItemStack.matches(safeStack, currentStack)) return;

        switch (slot) {
            case HEAD -> { inventory.setItem(0, safeStack); this.entityData.set(DATA_HELMET_SLOT, safeStack.copy()); }
            case CHEST -> { inventory.setItem(1, safeStack); this.entityData.set(DATA_CHESTPLATE_SLOT, safeStack.copy()); }
            case LEGS -> { inventory.setItem(2, safeStack); this.entityData.set(DATA_LEGGINGS_SLOT, safeStack.copy()); }
            case FEET -> { inventory.setItem(3, safeStack); this.entityData.set(DATA_BOOTS_SLOT, safeStack.copy()); }
            case MAINHAND -> inventory.setItem(4, safeStack);
            case OFFHAND -> inventory.setItem(5, safeStack);
            default -> { }
        }
    }

    /**
     * Reads the id that mobInteract wrote into the menu buffer. Returns null when no entity has
     * that id in the player's level or it is another type.
     */
    @Nullable
    public static AnimeCharacter getFromBuf(Player player, FriendlyByteBuf buf) {
        int entityId = buf.readInt();
        Entity entity = player.level().getEntity(entityId);
        if (entity instanceof AnimeCharacter character) return character;
        return null;
    }

    // --- LÓGICA DE PRISMS ---
    public void updateStatsFromInventory() {
        // The old bonus is always removed first. So a missing or wrong item in the slot leaves no
        // bonus, and repeated calls do not stack.
        AttributeInstance attackAttribute = this.getAttribute(Attributes.ATTACK_DAMAGE);
        AttributeInstance healthAttribute = this.getAttribute(Attributes.MAX_HEALTH);

        // --- LÓGICA DE PRISM A (DAÑO DE ATAQUE) ---
        if (attackAttribute != null) {
            attackAttribute.removeModifier(PRISM_A_DAMAGE_MODIFIER_ID);

            ItemStack prismAStack = this.getInventory().getItem(6); // Slot 6 es Prism A

            if (prismAStack.is(ModItems.PRISM_A.get())) {
                int count = prismAStack.getCount();
                // Example: 16 Prism A adds 8 to the base 2.0, for 10 attack damage.
                double damageBonus = count * 0.5D; // 0.5 de daño extra por cada item

                AttributeModifier damageModifier = new AttributeModifier(
                        PRISM_A_DAMAGE_MODIFIER_ID,
                        damageBonus,
                        AttributeModifier.Operation.ADD_VALUE
                );

                attackAttribute.addPermanentModifier(damageModifier);
            }
        }

        // --- LÓGICA DE PRISM L (VIDA) ---
        if (healthAttribute != null) {
            healthAttribute.removeModifier(PRISM_L_HEALTH_MODIFIER_ID);

            ItemStack prismLStack = this.getInventory().getItem(7); // Slot 7 es Prism L

            if (prismLStack.is(ModItems.PRISM_L.get())) {
                int count = prismLStack.getCount();
                // Example: 10 Prism L adds 20 max health on top of the base value.
                double healthBonus = count * 2.0D;

                AttributeModifier healthModifier = new AttributeModifier(
                        PRISM_L_HEALTH_MODIFIER_ID,
                        healthBonus,
                        AttributeModifier.Operation.ADD_VALUE
                );
                healthAttribute.addPermanentModifier(healthModifier);
                // Full healing happens only when a Prism L bonus was just applied.
                this.setHealth(this.getMaxHealth());
            }
        }
    }

    /**
     * Applies the inventory-based bonuses as soon as the character spawns.
     */
    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData) {
        SpawnGroupData spawnData = super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData);

        // Actualiza los stats (daño, vida) en cuanto el personaje aparece.
        this.updateStatsFromInventory();

        return spawnData;
    }

    /**
     * While sleeping, pushes by velocity are ignored.
     */
    @Override
    public void push(double pX, double pY, double pZ) {
        // Si estamos durmiendo, no nos empujan.
        if (this.isSleeping()) return;
        super.push(pX, pY, pZ);
    }

    /**
     * While sleeping, collision pushes from other entities are ignored too.
     */
    @Override
    public void push(Entity pEntity) {
        // Lo mismo para entidades (ovejas, zombis, jugadores, etc.)
        if (this.isSleeping()) return;
        super.push(pEntity);
    }
}
