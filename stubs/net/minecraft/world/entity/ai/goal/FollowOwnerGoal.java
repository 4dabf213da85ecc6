// Stand-in for the host (Minecraft): a goal that does nothing here (no physics, pathfinding or looking around).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    public FollowOwnerGoal(TamableAnimal mob, double speed, float startDistance, float stopDistance) {}

    @Override public boolean canUse() { return false; }
}
