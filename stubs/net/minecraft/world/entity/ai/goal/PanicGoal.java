// Stand-in for the host (Minecraft): a goal that does nothing here (no physics, pathfinding or looking around).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class PanicGoal extends Goal {
    public PanicGoal(Mob mob, double speed) {}

    @Override public boolean canUse() { return false; }
}
