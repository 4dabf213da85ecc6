/*
 * Exercises the character entity inside a running server. It covers spawn eggs and the
 * natural-spawn switch, taming by food and the leader's progress messages, sitting and healing,
 * combat and damage rules, bed use at night, death drops, NBT round-trips, collection buffs and
 * the mirror. Every test drives the game the way a player would, through item use and interaction
 * on Host.player, and advances time with Host.tick. Host.start resets both Config switches, so a
 * test that leaves one flipped does not affect the next test.
 */
package com.dravinor.animecharacters;

import static org.junit.jupiter.api.Assertions.*;

import com.dravinor.animecharacters.data.PlayerLeaderData;
import com.dravinor.animecharacters.entity.ModEntities;
import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.entity.custom.Mirror;
import com.dravinor.animecharacters.network.ServerboundFollowerCommandPacket;
import com.dravinor.animecharacters.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Trabajos del personaje en el mundo: huevos, spawn, domar, cuidados, combate, sueño, muerte, guardado, buffs, espejo. */
class CharacterJobsTest {

    /**
     * Runs before every test so each one gets a newly started server, level and player.
     */
    @BeforeEach
    void start() { Host.start(); }

    @Test
    void spawnEggSpawnsItsCharacterAndIsUsedUpUnlessCreative() {
        // Two eggs are held so that the count left afterwards proves exactly one egg was consumed.
        Host.hold(ModItems.CHARACTER_SPAWN_EGGS.get("sakura").get(), 2);
        // Clicking the top face of the block at y 63 places the character on the block above it,
        // hence the expected position at y 64.
        Host.player.useItemOn(new BlockPos(5, 63, 5), Direction.UP, InteractionHand.MAIN_HAND);
        AnimeCharacter c = Host.newest(AnimeCharacter.class);
        assertEquals(ModEntities.get("sakura").get(), c.getType());
        assertEquals(new BlockPos(5, 64, 5), c.blockPosition());
        assertEquals(1, Host.held().getCount());
        // 24 is sakura's max health with no prism equipped; the save test later expects 26 with
        // PRISM_L in place and 24 again once it is removed.
        assertEquals(24.0, c.getMaxHealth());

        // With instabuild on, the item is not used up; the mirror item checks this, and its count
        // stays at 1.
        Host.player.getAbilities().instabuild = true;
        Host.hold(ModEntities.MIRROR_ITEM.get(), 1);
        Host.player.useItemOn(new BlockPos(9, 63, 9), Direction.UP, InteractionHand.MAIN_HAND);
        assertNotNull(Host.newest(Mirror.class));
        assertEquals(1, Host.held().getCount());
    }

    @Test
    void naturalSpawnSwitchCancelsOnlyWorldSpawns() {
        var type = ModEntities.get("kaito").get();
        // A NATURAL spawn succeeds before the switch is turned off, which shows that the nulls
        // below come from the switch itself.
        assertNotNull(type.spawn(Host.level, BlockPos.ZERO, MobSpawnType.NATURAL));
        Config.ENABLE_NATURAL_SPAWN.set(false);
        // All four world-driven spawn reasons must be cancelled; the reason's name is used as the
        // failure message.
        for (MobSpawnType t : List.of(MobSpawnType.NATURAL, MobSpawnType.CHUNK_GENERATION, MobSpawnType.SPAWNER, MobSpawnType.STRUCTURE))
            assertNull(type.spawn(Host.level, BlockPos.ZERO, t), t.name());
        // Breeding spawns and egg spawns (Host.spawn) still work while natural spawning is off.
        assertNotNull(type.spawn(Host.level, BlockPos.ZERO, MobSpawnType.BREEDING));
        assertNotNull(Host.spawn("kaito", 2, 2));
        Config.ENABLE_NATURAL_SPAWN.set(true);
    }

    @Test
    void feedingTamesRecordsAndReportsProgress() {
        AnimeCharacter c = Host.spawn("sakura", 0, 0);
        // A stick is not accepted as food: all 5 sticks stay in hand and the character stays wild.
        Host.hold(Items.STICK, 5);
        Host.player.interactOn(c, InteractionHand.MAIN_HAND);
        assertEquals(5, Host.held().getCount());
        assertFalse(c.isTame());

        // Host.tamed keeps feeding cookies until taming succeeds.
        Host.tamed("sakura", 0, 0);
        AnimeCharacter first = Host.newest(AnimeCharacter.class);
        assertTrue(first.isOwnedBy(Host.player));
        PlayerLeaderData data = Host.player.getData(AnimeCharacters.LEADER_DATA);
        assertTrue(data.hasTamed(Host.id("sakura")));
        // The progress message counts tamed characters against the collection total: 1 of 2 after
        // the first character.
        assertTrue(Host.messages().contains("§a[Nuevo Seguidor] §fSakura\n§eProgreso: 1/2"));

        Host.tamed("kaito", 3, 3);
        // Taming a second, different character raises the count to 2, and this completes the
        // collection.
        assertEquals(2, data.getCount());
        assertTrue(Host.messages().contains("§6§l¡HAS COMPLETADO LA COLECCIÓN!"));
    }

    @Test
    void ownerMakesItSitAndHealsItWithFood() {
        AnimeCharacter c = Host.tamed("sakura", 0, 0);
        // With shift held, the owner's right-click toggles sitting; a second click stands the
        // character back up.
        Host.player.setShiftKeyDown(true);
        Host.player.interactOn(c, InteractionHand.MAIN_HAND);
        assertTrue(c.isSittingCustom());
        Host.player.interactOn(c, InteractionHand.MAIN_HAND);
        assertFalse(c.isSittingCustom());
        Host.player.setShiftKeyDown(false);

        c.setHealth(10);
        Host.hold(Items.APPLE, 3);
        // Worked healing from 10 health: an apple adds 6 (to 16), sweet berries add 2 (to 18), and
        // a poppy adds 4 (to 22).
        Host.player.interactOn(c, InteractionHand.MAIN_HAND);
        assertEquals(16, c.getHealth());
        // In survival one apple is eaten, so the stack goes from 3 to 2.
        assertEquals(2, Host.held().getCount());
        Host.hold(Items.SWEET_BERRIES, 1);
        Host.player.interactOn(c, InteractionHand.MAIN_HAND);
        assertEquals(18, c.getHealth());
        Host.player.getAbilities().instabuild = true;
        Host.hold(Items.POPPY, 1);
        Host.player.interactOn(c, InteractionHand.MAIN_HAND);
        assertEquals(22, c.getHealth());
        // In creative the poppy heals but the stack keeps its single item.
        assertEquals(1, Host.held().getCount());
    }

    @Test
    void meleeHitsAndRangedShootsWithABow() {
        AnimeCharacter melee = Host.spawn("sakura", 0, 0);
        AnimeCharacter victim = Host.spawn("kaito", 3, 0);
        melee.setTarget(victim);
        boolean swung = false;
        // Ticks until the victim first loses health, for at most 40 ticks; swung is OR-ed on every
        // tick because the attack flag may already be cleared by the time the hit lands.
        for (int i = 0; i < 40 && victim.getHealth() == victim.getMaxHealth(); i++) { Host.tick(1); swung |= melee.isAttackingCustom(); }
        assertTrue(swung);
        // The loop stops at the first drop in health, so exactly one hit has landed and the victim
        // is left at 16.
        assertEquals(16, victim.getHealth());

        victim.setTarget(melee);
        Host.tick(30);
        // Without a bow the ranged character fires nothing, even after 30 ticks with a target.
        assertNull(Host.newest(Arrow.class));
        // Index 4 of the character inventory is the main-hand slot (menu slot 4 maps to MAINHAND
        // in InventoryMenuTest), so this gives the victim a bow.
        victim.getInventory().setItem(4, new ItemStack(Items.BOW));
        Host.tick(30);
        assertNotNull(Host.newest(Arrow.class));
    }

    @Test
    void targetAndDamageRules() {
        AnimeCharacter c = Host.tamed("sakura", 0, 0);
        AnimeCharacter mate = Host.tamed("kaito", 2, 0);
        AnimeCharacter wild = Host.spawn("kaito", 4, 0);
        c.setTarget(Host.player);
        c.setTarget(mate);
        // The character refuses to target its own owner or another follower of the same owner, so
        // the target stays null.
        assertNull(c.getTarget());
        c.setTarget(wild);
        assertSame(wild, c.getTarget());
        // Combat mode 1 is the peaceful mode (the save test reads it back through isPeaceful), so
        // even a wild target is dropped.
        c.setCombatModeState(1);
        c.setTarget(wild);
        assertNull(c.getTarget());

        // Fire damage and fall damage are both ignored.
        assertFalse(c.hurt(c.damageSources().inFire(), 5));
        assertFalse(c.causeFallDamage(20, 1, c.damageSources().fall()));
        // Hits from the owner are blocked until ALLOW_OWNER_DAMAGE is turned on.
        assertFalse(c.hurt(c.damageSources().playerAttack(Host.player), 5));
        Config.ALLOW_OWNER_DAMAGE.set(true);
        assertTrue(c.hurt(c.damageSources().playerAttack(Host.player), 5));
        c.setSittingCustom(true);
        assertFalse(c.hurt(c.damageSources().mobAttack(wild), 5));
        assertTrue(c.hurt(c.damageSources().genericKill(), 1));
        // Health trace: 24, minus 5 from the owner's hit, gives 19; the mob hit is blocked while
        // sitting; the generic kill of 1 then leaves 18.
        assertEquals(18, c.getHealth());
    }

    /**
     * Builds a two-block bed with the foot at the given position and the head one block further in
     * the facing direction.
     */
    private static void bed(BlockPos foot, Direction facing) {
        var state = Blocks.RED_BED.defaultBlockState().setValue(BedBlock.FACING, facing);
        Host.level.setBlock(foot, state.setValue(BedBlock.PART, BedPart.FOOT), Block.UPDATE_ALL);
        Host.level.setBlock(foot.relative(facing), state.setValue(BedBlock.PART, BedPart.HEAD), Block.UPDATE_ALL);
    }

    @Test
    void sleepsInAFreeBedAtNightAndWakesInTheMorning() {
        AnimeCharacter c = Host.tamed("kaito", 0, 0);
        BlockPos foot = new BlockPos(6, 64, 0);
        bed(foot, Direction.EAST);
        // A free bed is ignored during the day.
        Host.tick(5);
        assertFalse(c.isSleeping());
        // Day time 13000 counts as night here, and the character is given up to 100 ticks to walk
        // to the bed and lie down.
        Host.level.setDayTime(13000);
        for (int i = 0; i < 100 && !c.isSleeping(); i++) Host.tick(1);
        assertTrue(c.isSleeping());
        assertEquals(Pose.SLEEPING, c.getPose());
        // The stored bed position is the foot block, not the head block.
        assertEquals(foot, c.getBedPos().orElseThrow());
        Host.tick(10);
        // Once the character has settled, its yaw is derived from the bed's facing: EAST.toYRot()
        // plus 180 plus 90.
        assertEquals(Direction.EAST.toYRot() + 180 + 90, c.getYRot());
        // Setting the time to morning wakes the character within two ticks.
        Host.level.setDayTime(23500);
        Host.tick(2);
        assertFalse(c.isSleeping());
    }

    @Test
    void bedIsClaimedByItsFootAndOnlyOnce() {
        AnimeCharacter a = Host.tamed("sakura", 0, 0);
        AnimeCharacter b = Host.tamed("sakura", 0, 2);
        BlockPos foot = new BlockPos(5, 64, 1);
        bed(foot, Direction.WEST);
        Host.level.setDayTime(13000);
        Host.tick(60);
        // The XOR requires exactly one of the two characters to be asleep, because a bed can be
        // claimed by only one of them.
        assertTrue(a.isSleeping() ^ b.isSleeping());
        assertEquals(foot, (a.isSleeping() ? a : b).getBedPos().orElseThrow());
        // Setting the time back to morning lets the sleeper wake before the test ends.
        Host.level.setDayTime(0);
        Host.tick(2);
    }

    @Test
    void brokenBedIsReleasedAndABlockedBedIsSkipped() {
        AnimeCharacter c = Host.tamed("kaito", 0, 0);
        BlockPos foot = new BlockPos(6, 64, 0);
        bed(foot, Direction.EAST);
        Host.level.setDayTime(13000);
        Host.tick(1);
        Host.level.setBlock(foot, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        Host.level.setBlock(foot.relative(Direction.EAST), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        // Removing both halves of the bed releases the claim; after that, a new bed at the same
        // spot is found and used.
        Host.tick(2);
        bed(foot, Direction.EAST);
        for (int i = 0; i < 100 && !c.isSleeping(); i++) Host.tick(1);
        assertTrue(c.isSleeping());
        Host.level.setDayTime(0);
        Host.tick(2);

        AnimeCharacter k = Host.tamed("kaito", 40, 40);
        BlockPos walled = new BlockPos(34, 64, 32);
        bed(walled, Direction.EAST);
        // The stones close every horizontal side of the bed: both sides of the foot, the block
        // behind it, both sides of the head, and the block past the head.
        for (BlockPos p : new BlockPos[] {walled.offset(0, 0, -1), walled.offset(0, 0, 1), walled.offset(-1, 0, 0), walled.offset(1, 0, -1), walled.offset(1, 0, 1), walled.offset(2, 0, 0)})
            Host.level.setBlock(p, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        BlockPos free = new BlockPos(45, 64, 40);
        bed(free, Direction.EAST);
        Host.level.setDayTime(13000);
        for (int i = 0; i < 100 && !k.isSleeping(); i++) Host.tick(1);
        // The walled-in bed is skipped and the open bed at (45, 64, 40) is claimed instead.
        assertEquals(free, k.getBedPos().orElseThrow());
        Host.level.setDayTime(0);
        Host.tick(2);
    }

    @Test
    void tameDeathAndResetLeaveAChestAndTheDrop() {
        AnimeCharacter wild = Host.spawn("sakura", 10, 10);
        wild.getInventory().setItem(8, new ItemStack(Items.DIAMOND));
        wild.hurt(wild.damageSources().genericKill(), 100);
        assertTrue(wild.isRemoved());
        assertNull(Host.newest(ItemEntity.class));
        // A wild character dies without dropping anything and leaves no chest, even though it
        // carries a diamond.
        assertFalse(Host.level.getBlockEntity(wild.blockPosition()) instanceof ChestBlockEntity);

        AnimeCharacter c = Host.tamed("sakura", 0, 0);
        c.getInventory().setItem(8, new ItemStack(Items.DIAMOND, 3));
        c.getFullInventory().setItem(35, new ItemStack(Items.APPLE, 5));
        c.hurt(c.damageSources().genericKill(), 100);
        // The basic-inventory diamonds keep index 8 in the chest, while the apples from
        // full-inventory index 35 land in chest slot 0.
        assertTrue(Host.level.getBlockEntity(c.blockPosition()) instanceof ChestBlockEntity chest && chest.getItem(8).getCount() == 3
                && chest.getItem(0).is(Items.APPLE) && chest.getItem(0).getCount() == 5);
        // A tamed character's death also drops its own character item.
        assertTrue(Host.newest(ItemEntity.class).getItem().is(ModItems.CHARACTER_DROPS.get("sakura").get()));

        AnimeCharacter k = Host.tamed("kaito", 20, 0);
        // Follower command 3, sent from the client, dismisses the follower; it has the same result
        // as a death, with the entity removed, the drop spawned and a chest placed.
        PacketDistributor.sendToServer(new ServerboundFollowerCommandPacket(k.getUUID(), 3));
        assertTrue(k.isRemoved());
        assertTrue(Host.newest(ItemEntity.class).getItem().is(ModItems.CHARACTER_DROPS.get("kaito").get()));
        assertTrue(Host.level.getBlockEntity(k.blockPosition()) instanceof ChestBlockEntity);
    }

    @Test
    void characterAndLeaderDataSurviveSaveAndLoad() {
        AnimeCharacter c = Host.tamed("sakura", 0, 0);
        // Right-clicking opens the basic menu, and putting PRISM_L into menu slot 7 raises max
        // health to 26, so 25 health is allowed.
        Host.player.interactOn(c, InteractionHand.MAIN_HAND);
        Host.player.containerMenu.getSlot(7).set(new ItemStack(ModItems.PRISM_L.get()));
        c.setHealth(25);
        c.setSittingCustom(true);
        c.setCombatModeState(1);
        c.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        c.getInventory().setItem(9, new ItemStack(Items.APPLE, 4));
        c.getFullInventory().setItem(30, new ItemStack(Items.DIAMOND, 7));
        c.setBedPos(new BlockPos(1, 2, 3));
        CompoundTag tag = c.saveWithoutId(new CompoundTag());

        AnimeCharacter copy = ModEntities.get("sakura").get().create(Host.level);
        copy.load(tag);
        assertTrue(copy.isSittingCustom() && copy.isPeaceful() && copy.isOwnedBy(Host.player));
        assertTrue(copy.getItemBySlot(EquipmentSlot.HEAD).is(Items.IRON_HELMET));
        assertEquals(4, copy.getInventory().getItem(9).getCount());
        assertEquals(7, copy.getFullInventory().getItem(30).getCount());
        assertEquals(new BlockPos(1, 2, 3), copy.getBedPos().orElseThrow());
        // Max health comes back as 26 because the prism is restored along with the rest of the
        // inventory.
        assertEquals(26, copy.getMaxHealth());
        assertEquals(25, copy.getHealth());
        c.discard();
        Host.level.addFreshEntity(copy);
        Host.player.interactOn(copy, InteractionHand.MAIN_HAND);
        Host.player.containerMenu.getSlot(7).set(ItemStack.EMPTY);
        Host.tick(1);
        // Taking the prism out lowers max health to 24, and after one tick the health of 25 is
        // capped to 24.
        assertEquals(24, copy.getHealth());

        Host.player.getData(AnimeCharacters.LEADER_DATA).setParticlesEnabled(false);
        CompoundTag saved = Host.player.saveWithoutId(new CompoundTag());
        ServerPlayer again = new ServerPlayer(Host.level, "Dev");
        // Loading the saved tag into a new ServerPlayer shows that leader data travels with the
        // player's own saved data.
        again.load(saved);
        PlayerLeaderData data = again.getData(AnimeCharacters.LEADER_DATA);
        assertTrue(data.hasTamed(Host.id("sakura")));
        assertFalse(data.areParticlesEnabled());
        // Buffs were never turned off, so they load back in their enabled state.
        assertTrue(data.areBuffsEnabled());
    }

    @Test
    void followersGetTheBuffsOfTheCollectionEvery40Ticks() {
        AnimeCharacter c = Host.tamed("sakura", 0, 0);
        // The collection buffs are refreshed every 40 ticks: strength and resistance at amplifier
        // 1, plus regeneration.
        Host.tick(40);
        MobEffectInstance strength = c.getEffect(MobEffects.DAMAGE_BOOST);
        assertEquals(1, strength.getAmplifier());
        assertEquals(1, c.getEffect(MobEffects.DAMAGE_RESISTANCE).getAmplifier());
        assertTrue(c.hasEffect(MobEffects.REGENERATION) && strength.isVisible());

        // With particles off, the next refresh applies the effects without visible particles.
        Host.player.getData(AnimeCharacters.LEADER_DATA).setParticlesEnabled(false);
        Host.tick(40);
        assertFalse(c.getEffect(MobEffects.DAMAGE_BOOST).isVisible());

        AnimeCharacter other = Host.tamed("kaito", 3, 0);
        Host.player.getData(AnimeCharacters.LEADER_DATA).setBuffsEnabled(false);
        Host.tick(40);
        // With buffs off, a follower tamed after the last refresh receives no effects at all.
        assertTrue(other.getActiveEffects().isEmpty());
    }

    @Test
    void mirrorTurnsADropIntoItsEggAndIsPickedUpWithShift() {
        Host.hold(ModEntities.MIRROR_ITEM.get(), 1);
        // The mirror is placed on a block in the same way as an egg.
        Host.player.useItemOn(new BlockPos(0, 63, 0), Direction.UP, InteractionHand.MAIN_HAND);
        Mirror mirror = Host.newest(Mirror.class);
        Host.hold(ModItems.CHARACTER_DROPS.get("kaito").get(), 2);
        Host.player.interactOn(mirror, InteractionHand.MAIN_HAND);
        assertEquals(1, Host.held().getCount());
        // Using a drop on the mirror takes one of the two drops and gives the matching spawn egg,
        // which lands in inventory slot 1 because slot 0 holds the drops.
        assertTrue(Host.player.getInventory().getItem(1).is(ModItems.CHARACTER_SPAWN_EGGS.get("kaito").get()));
        Host.player.interactOn(mirror, InteractionHand.MAIN_HAND);
        assertEquals(1, Host.held().getCount());
        // A second use straight away is refused: no drop is taken and no second egg appears.
        assertTrue(Host.player.getInventory().getItem(2).isEmpty());

        Host.player.setShiftKeyDown(true);
        // A shift-use removes the mirror and gives its item back; the item lands in the first free
        // slot, index 2.
        Host.player.interactOn(mirror, InteractionHand.MAIN_HAND);
        assertTrue(mirror.isRemoved());
        assertTrue(Host.player.getInventory().getItem(2).is(ModEntities.MIRROR_ITEM.get()));
    }
}
