// Stand-in for the host (Minecraft): a bed: facing, head or foot, occupied.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.Property;

public class BedBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing", Direction.class);
    public static final Property<BedPart> PART = new Property<>("part", BedPart.class);
    public static final Property<Boolean> OCCUPIED = new Property<>("occupied", Boolean.class);

    public BedBlock() { super(false, Map.of(FACING, Direction.NORTH, PART, BedPart.FOOT, OCCUPIED, false)); }
}
