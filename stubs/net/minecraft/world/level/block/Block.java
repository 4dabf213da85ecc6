// Stand-in for the host (Minecraft): a block kind.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public static final int UPDATE_ALL = 3;

    private final boolean solid;
    private final BlockState defaultState;

    public Block(boolean solid) { this(solid, Map.of()); }
    protected Block(boolean solid, Map<Property<?>, Object> defaults) { this.solid = solid; this.defaultState = new BlockState(this, defaults); }

    public boolean isSolid() { return solid; }
    public BlockState defaultBlockState() { return defaultState; }
}
