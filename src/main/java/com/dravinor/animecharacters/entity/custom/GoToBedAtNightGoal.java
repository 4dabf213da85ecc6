/*
 * Walks a tamed character to a free bed at night and lays it down there. canUse checks the
 * character's remembered bed first. If that fails, it scans a box around the character and claims
 * both halves of the first usable bed in a static set that every instance of this goal shares, so
 * two characters cannot take the same bed. start paths to a block beside the foot half. Each tick
 * then either puts the character to sleep once it is close enough, or counts stuck ticks and gives
 * up. stop releases the claim and wakes the character.
 */
package com.dravinor.animecharacters.entity.custom;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.pathfinder.PathComputationType;

public class GoToBedAtNightGoal extends Goal {
    /**
     * Holds the foot and head positions of every bed any character has claimed. The synchronized
     * wrapper makes single calls atomic, and claimBed also locks on the set so that its
     * check-then-add cannot interleave with another claim.
     */
    private static final Set<BlockPos> CLAIMED_BEDS = Collections.synchronizedSet(new HashSet<>());

    private final AnimeCharacter animeCharacter;
    private final double speedModifier;
    /**
     * Always the foot half, because claimBed normalises whichever half it was given.
     */
    private BlockPos targetBed;
    private BlockPos targetBedHead;
    /**
     * A walkable block next to the foot half: the character paths here, not onto the bed itself.
     */
    private BlockPos pathfindingTarget;

    /**
     * Counts consecutive ticks in which navigation reports stuck; any tick that is not stuck
     * resets it to 0.
     */
    private int stuckCounter = 0;

    public GoToBedAtNightGoal(AnimeCharacter animeCharacter, double speedModifier) {
        this.animeCharacter = animeCharacter;
        this.speedModifier = speedModifier;
        // Declaring these flags keeps the goal selector from running other goals that use
        // movement, jumping or looking at the same time.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!this.animeCharacter.isTame() || this.animeCharacter.isSleeping()
            || !this.animeCharacter.level().isNight() || this.animeCharacter.isSittingCustom())
            return false;

        // Besides searching, this writes targetBed and pathfindingTarget and adds the bed to
        // CLAIMED_BEDS when it succeeds, so a true result already holds a claim.
        findAndClaimBed();
        return this.targetBed != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Checked while the goal runs: the goal ends when the bed is broken or becomes occupied,
        // when the character sits, or at daybreak.
        return this.targetBed != null
            && isBedStillValid(this.targetBed)
            && !this.animeCharacter.isSittingCustom()
            && this.animeCharacter.level().isNight();
    }

    @Override
    public void start() {
        if (this.pathfindingTarget != null) {
            // Adding 0.5 aims at the centre of the block rather than its corner.
            this.animeCharacter.getNavigation().moveTo(
                this.pathfindingTarget.getX() + 0.5,
                this.pathfindingTarget.getY(),
                this.pathfindingTarget.getZ() + 0.5,
                this.speedModifier
            );
            this.stuckCounter = 0;
        }
    }

    @Override
    public void stop() {
        if (this.targetBed != null) {
            // Se libera lo reservado aunque la cama ya no esté
            CLAIMED_BEDS.remove(this.targetBed);
            // Removing a position that is not in the set does nothing, so this is harmless when
            // the claim was never made.
            CLAIMED_BEDS.remove(this.targetBedHead);
        }
        
        // Clearing the flag makes the next sleep snap the character onto the bed again.
        this.animeCharacter.getPersistentData().putBoolean("IsBedPositionSet", false);

        if (this.animeCharacter.isSleeping()) {
            this.animeCharacter.setSleeping(false);
        }

        this.animeCharacter.getNavigation().stop();
        this.targetBed = null;
        this.pathfindingTarget = null;
        this.stuckCounter = 0;
    }

    @Override
    public void tick() {
        // Both targets are set together by claimBed and cleared by stop, so this skips ticks after
        // a give-up.
        if (this.pathfindingTarget == null || this.targetBed == null) return;

        if (this.animeCharacter.isSleeping()) {
            // --- LOGIKA ROTACJI I POZYCJI ---
            if (!this.animeCharacter.getPersistentData().getBoolean("IsBedPositionSet")) {
                // This runs once per sleep: the flag is set after the teleport, so later ticks
                // leave the pose alone.
                BlockState bedState = this.animeCharacter.level().getBlockState(this.targetBed);
                if (bedState.is(BlockTags.BEDS)) {
                    // A bed's FACING points from the foot to the head, so toYRot plus 180 turns
                    // the character toward the foot; for a NORTH bed that is 180 + 180 = 360, plus
                    // the per-character offset.
                    Direction direction = bedState.getValue(BedBlock.FACING);
                    
                    // Obrót zgodny z kierunkiem wezgłowia
                    float finalRotation = direction.toYRot() + 180.0F + (float) this.animeCharacter.getCharacterData().sleepRotationOffset();
                    
                    this.animeCharacter.setYRot(finalRotation);
                    this.animeCharacter.setYHeadRot(finalRotation);

                    // The target is the centre of the foot block, raised 0.65 above its base.
                    double x = this.targetBed.getX() + 0.5;
                    double y = this.targetBed.getY() + 0.65; 
                    double z = this.targetBed.getZ() + 0.5;
                    double offsetPos = 0.25;

                    // The shift of 0.25 toward the head follows FACING, which is always horizontal
                    // for a bed. For a foot at (10, 64, 20) facing NORTH the result is (10.5,
                    // 64.65, 20.25).
                    switch (direction) {
                        case NORTH: z -= offsetPos; break;
                        case SOUTH: z += offsetPos; break;
                        case WEST: x -= offsetPos; break;
                        case EAST: x += offsetPos; break;
                    }
                    
                    this.animeCharacter.teleportTo(x, y, z);
                    
                    this.animeCharacter.getPersistentData().putBoolean("IsBedPositionSet", true);
                }
            }
        } else {
            // --- LOGIKA PRZYBYCIA DO ŁÓŻKA ---
            if (this.animeCharacter.blockPosition().distSqr(this.pathfindingTarget) < 2.5D) {
                // The arrival test compares squared distance between block positions, so it is a
                // whole number: 0, 1 or 2 passes (one diagonal step is 2), while two blocks in a
                // straight line (4) does not.
                spawnHappyParticles();
                this.animeCharacter.getNavigation().stop();
                this.animeCharacter.setSleeping(true);
                this.animeCharacter.setBedPos(this.targetBed);
                // Left false on purpose, so the next tick's sleeping branch performs the teleport
                // to the mattress.
                this.animeCharacter.getPersistentData().putBoolean("IsBedPositionSet", false);

                // Ustawiamy natychmiastową rotację w chwili zaśnięcia
                BlockState state = this.animeCharacter.level().getBlockState(this.targetBed);
                if (state.is(BlockTags.BEDS)) {
                    Direction dir = state.getValue(BedBlock.FACING);
                    
                    float baseRot = dir.toYRot() + 180.0F;
                    double offset = this.animeCharacter.getCharacterData().sleepRotationOffset();
                    float finalRot = baseRot + (float) offset;
                    
                    this.animeCharacter.setYRot(finalRot);
                    this.animeCharacter.setYHeadRot(finalRot);
                    this.animeCharacter.setXRot(0.0F); // Tylko Pitch zerujemy, żeby głowa patrzyła prosto
                }
            } else {
                if (this.animeCharacter.getNavigation().isStuck()) {
                    this.stuckCounter++;
                } else {
                    this.stuckCounter = 0;
                }
                // The goal gives up only after 61 stuck ticks in a row, about three seconds at 20
                // ticks per second.
                if (this.stuckCounter > 60) {
                    spawnAngryParticles();
                    // stop releases the claim and clears targetBed, so canContinueToUse fails at
                    // its next check.
                    stop();
                }
            }
        }
    }

    private void findAndClaimBed() {
        // The remembered bed is preferred when it is still free and unclaimed.
        BlockPos homeBed = this.animeCharacter.getBedPos().orElse(null);
        if (homeBed != null && isBedStillValid(homeBed) && !CLAIMED_BEDS.contains(homeBed)) {
            claimBed(homeBed);
            // claimBed can fail without saying so, for example when no block beside the bed can be
            // stood on, so success is read from targetBed.
            if (this.targetBed != null) return;
        }

        // Scans 33 × 33 × 9 = 9801 positions, bottom layer first. The first bed that can be
        // claimed in loop order wins, not the nearest one.
        int radius = 16;
        BlockPos origin = this.animeCharacter.blockPosition();
        for (int y = -4; y <= 4; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos potentialBed = origin.offset(x, y, z);
                    // Either half of a bed passes this test, and claimBed works out the matching
                    // other half.
                    if (isBedStillValid(potentialBed) && !CLAIMED_BEDS.contains(potentialBed)) {
                        claimBed(potentialBed);
                        if (this.targetBed != null) return;
                    }
                }
            }
        }
    }

    private void claimBed(BlockPos foundBedPos) {
        BlockState state = this.animeCharacter.level().getBlockState(foundBedPos);
        if (!state.is(BlockTags.BEDS)) return;

        BlockPos footPos, headPos;
        // Example: a HEAD half found at (5, 64, 5) facing EAST gives a foot at (4, 64, 5).
        if (state.getValue(BedBlock.PART) == BedPart.HEAD) {
            headPos = foundBedPos;
            footPos = foundBedPos.relative(state.getValue(BedBlock.FACING).getOpposite());
        } else {
            footPos = foundBedPos;
            headPos = foundBedPos.relative(state.getValue(BedBlock.FACING));
        }
        
        synchronized (CLAIMED_BEDS) {
            // A claim on either half blocks the whole bed.
            if (CLAIMED_BEDS.contains(footPos) || CLAIMED_BEDS.contains(headPos)) return;

            // Only the blocks around the foot are searched for a place to stand.
            BlockPos potentialTarget = findValidStandPos(footPos);
            if (potentialTarget != null) {
                CLAIMED_BEDS.add(footPos);
                CLAIMED_BEDS.add(headPos);
                this.targetBed = footPos;
                this.targetBedHead = headPos;
                this.pathfindingTarget = potentialTarget;
            }
        }
    }

    private BlockPos findValidStandPos(BlockPos bedPos) {
        // Checks the four horizontal neighbours in the enum's order and returns the first match,
        // so the choice is fixed for a given layout.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos checkPos = bedPos.relative(direction);
            // The block must be walkable by land pathing and the block above must not be solid, so
            // there is room for the character.
            if (this.animeCharacter.level().getBlockState(checkPos).isPathfindable(PathComputationType.LAND)
                && !this.animeCharacter.level().getBlockState(checkPos.above()).isSolid()) {
                return checkPos;
            }
        }
        return null;
    }

    private boolean isBedStillValid(BlockPos pos) {
        BlockState state = this.animeCharacter.level().getBlockState(pos);
        return state.is(BlockTags.BEDS) && !state.getValue(BedBlock.OCCUPIED);
    }
    
    private void spawnHappyParticles() {
        // sendParticles is only on ServerLevel and sends the particles to clients; on the client
        // side nothing is spawned.
        if (this.animeCharacter.level() instanceof ServerLevel serverLevel) {
            // Each offset is in [0, 1), so the centre of the burst lies toward the positive
            // corner; the 0.5 spread then scatters the 10 particles.
            double x = this.animeCharacter.getX() + this.animeCharacter.getRandom().nextDouble();
            double y = this.animeCharacter.getY() + 0.5 + this.animeCharacter.getRandom().nextDouble();
            double z = this.animeCharacter.getZ() + this.animeCharacter.getRandom().nextDouble();
            serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, x, y, z, 10, 0.5, 0.5, 0.5, 0.0);
        }
    }
    
    private void spawnAngryParticles() {
        if (this.animeCharacter.level() instanceof ServerLevel serverLevel) {
            // Gives an offset in [-width, +width); for a width of 0.6 the particle lands within
            // 0.6 either side of the entity.
            double x = this.animeCharacter.getX() + this.animeCharacter.getRandom().nextDouble() * this.animeCharacter.getBbWidth() * 2.0 - this.animeCharacter.getBbWidth();
            double y = this.animeCharacter.getY() + 0.5 + this.animeCharacter.getRandom().nextDouble() * this.animeCharacter.getBbHeight();
            double z = this.animeCharacter.getZ() + this.animeCharacter.getRandom().nextDouble() * this.animeCharacter.getBbWidth() * 2.0 - this.animeCharacter.getBbWidth();
            serverLevel.sendParticles(ParticleTypes.ANGRY_VILLAGER, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }
}
