// Stand-in for the host (Minecraft): a goal that does nothing here (no physics, pathfinding or looking around).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {}

    @Override public boolean canUse() { return false; }
}
