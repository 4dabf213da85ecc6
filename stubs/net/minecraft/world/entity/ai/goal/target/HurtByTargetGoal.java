// Stand-in for the host (Minecraft): targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final Mob mob;
    private int timestamp = -1;

    public HurtByTargetGoal(Mob mob) { this.mob = mob; setFlags(EnumSet.of(Flag.TARGET)); }

    @Override public boolean canUse() { return mob.getLastHurtByMob() != null && mob.getLastHurtByMobTimestamp() != timestamp; }
    /**
     * Ends at once here; Minecraft's keeps going while the target stays valid.
     */
    @Override public boolean canContinueToUse() { return false; }
    @Override public void start() { timestamp = mob.getLastHurtByMobTimestamp(); mob.setTarget(mob.getLastHurtByMob()); }
}
