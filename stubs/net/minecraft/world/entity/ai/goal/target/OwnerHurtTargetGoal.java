// Stand-in for the host (Minecraft): a tame mob targets whatever its owner hurt.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtTargetGoal extends Goal {
    private final TamableAnimal mob;
    private LivingEntity victim;

    public OwnerHurtTargetGoal(TamableAnimal mob) { this.mob = mob; setFlags(EnumSet.of(Flag.TARGET)); }

    @Override
    public boolean canUse() {
        LivingEntity owner = mob.getOwner();
        if (!mob.isTame() || mob.isOrderedToSit() || owner == null) return false;
        victim = owner.getLastHurtMob();
        // Skips Minecraft's canAttack checks on the victim.
        return victim != null && victim.isAlive() && victim != mob.getTarget();
    }

    @Override public boolean canContinueToUse() { return false; }
    @Override public void start() { mob.setTarget(victim); }
}
