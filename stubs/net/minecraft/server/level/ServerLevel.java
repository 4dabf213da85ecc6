// Stand-in for the host (Minecraft): the server's world; its tick ticks every entity and posts EntityTickEvent.Post.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }

    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return this; }
    public List<Entity> entities() { return entities; }
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities); }
    public Entity getEntity(UUID uuid) { for (Entity e : entities) if (e.getUUID().equals(uuid)) return e; return null; }
    /**
     * This returns a blank instance; the game derives it from the world's difficulty and time.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(); }
    /**
     * Nothing is sent and count is returned as given, whereas the game sends to nearby players and
     * returns how many got them.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return count; }

    public void tick() {
        setDayTime(getDayTime() + 1);
        for (Entity e : List.copyOf(entities)) {
            if (e.isRemoved()) continue;
            e.tickCount++;
            e.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(e));
        }
        entities.removeIf(Entity::isRemoved);
    }
}
