// Stand-in for the host (Minecraft): the client's world; in one process it lists the server level's entities.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) { super(true); this.server = server; }

    public List<Entity> entities() { return server.entities(); }
    public Iterable<Entity> entitiesForRendering() { return List.copyOf(server.entities()); }
    @Override public long getDayTime() { return server.getDayTime(); }
    @Override public boolean isRainingAt(net.minecraft.core.BlockPos pos) { return server.isRainingAt(pos); }
}
