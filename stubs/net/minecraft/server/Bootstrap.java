// Stand-in for the host (Minecraft): loads the vanilla content into the registries.
package net.minecraft.server;

public class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        for (String c : new String[] {"net.minecraft.world.item.Items", "net.minecraft.world.level.block.Blocks", "net.minecraft.world.entity.EntityType",
                "net.minecraft.tags.ItemTags", "net.minecraft.tags.BlockTags", "net.minecraft.tags.DamageTypeTags",
                "net.neoforged.neoforge.registries.NeoForgeRegistries"}) {
            try { Class.forName(c); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        }
    }
}
