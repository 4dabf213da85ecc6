// Stand-in for the host (Minecraft): a goal that does nothing here (no physics, pathfinding or looking around).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAt, float distance) {}

    @Override public boolean canUse() { return false; }
}
