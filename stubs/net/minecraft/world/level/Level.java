// Stand-in for the host (Minecraft): a world: entities, blocks by position, a chest block entity, day time, rain.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.withDefaultNamespace("dimension"), ResourceLocation.withDefaultNamespace("overworld"));

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, Object> blockEntities = new HashMap<>();
    private long dayTime;
    private boolean raining;

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    public abstract List<Entity> entities();

    public boolean isClientSide() { return isClientSide; }
    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public HolderLookup.Provider registryAccess() { return HolderLookup.Provider.BUILT_IN; }

    public boolean addFreshEntity(Entity entity) { entity.setLevel(this); entities().add(entity); return true; }
    public Entity getEntity(int id) { for (Entity e : entities()) if (e.getId() == id) return e; return null; }
    public Player getPlayerByUUID(UUID uuid) { for (Entity e : entities()) if (e instanceof Player p && p.getUUID().equals(uuid)) return p; return null; }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities()) if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)) found.add(type.cast(e));
        return found;
    }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        if (state.is(Blocks.CHEST)) blockEntities.put(pos, new ChestBlockEntity()); else blockEntities.remove(pos);
        return true;
    }

    public Object getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public long getDayTime() { return dayTime; }
    public void setDayTime(long time) { this.dayTime = time; }
    public boolean isNight() { long t = dayTime % 24000L; return t >= 13000 && t < 23000; }
    public boolean isRaining() { return raining; }
    public void setRaining(boolean raining) { this.raining = raining; }
    /**
     * Gives the world-wide rain flag for any position in this stub, unlike Minecraft, which also
     * needs the position to see the sky and its biome to have rain.
     */
    public boolean isRainingAt(BlockPos pos) { return raining; }

    /**
     * Both do nothing here, whereas in Minecraft a server level sends the sound or entity event to
     * nearby players.
     */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void broadcastEntityEvent(Entity entity, byte event) {}
}
