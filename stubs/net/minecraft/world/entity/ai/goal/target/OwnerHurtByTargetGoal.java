// Stand-in for the host (Minecraft): a tame mob targets whoever hurt its owner.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtByTargetGoal extends Goal {
    private final TamableAnimal mob;
    private LivingEntity attacker;
    private int timestamp = -1;

    public OwnerHurtByTargetGoal(TamableAnimal mob) { this.mob = mob; setFlags(EnumSet.of(Flag.TARGET)); }

    @Override
    public boolean canUse() {
        LivingEntity owner = mob.getOwner();
        if (!mob.isTame() || mob.isOrderedToSit() || owner == null) return false;
        attacker = owner.getLastHurtByMob();
        // Any recorded attacker is taken, with none of Minecraft's canAttack checks.
        return attacker != null && owner.getLastHurtByMobTimestamp() != timestamp;
    }

    @Override public boolean canContinueToUse() { return false; }
    @Override public void start() { timestamp = mob.getOwner().getLastHurtByMobTimestamp(); mob.setTarget(attacker); }
}
