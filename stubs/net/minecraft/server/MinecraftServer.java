// Stand-in for the host (Minecraft): the integrated server with one level and its players.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final List<ServerPlayer> players = new ArrayList<>();
    private final RecipeManager recipeManager = new RecipeManager();

    public ServerLevel overworld() { return overworld; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayer(UUID uuid) { for (ServerPlayer p : players) if (p.getUUID().equals(uuid)) return p; return null; }

    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(overworld, name);
        player.setPos(0.5, 64, 0.5);
        overworld.addFreshEntity(player);
        players.add(player);
        return player;
    }

    /** En el juego integrado el cliente avanza a la par: cada tick del servidor también es uno del cliente. */
    public void tickServer() { overworld.tick(); Minecraft.getInstance().tick(); }
}
