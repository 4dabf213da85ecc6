// Stand-in for the host (Minecraft): shoots at the target when in range, every attackInterval ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final double speed;
    private final int attackInterval;
    private final float attackRadius;
    private int attackTime;

    public RangedAttackGoal(RangedAttackMob mob, double speed, int attackInterval, float attackRadius) {
        this.mob = (Mob) mob; this.speed = speed; this.attackInterval = attackInterval; this.attackRadius = attackRadius;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override public boolean canUse() { LivingEntity t = mob.getTarget(); return t != null && t.isAlive(); }
    @Override public void stop() { attackTime = 0; }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) return;
        double dist = mob.distanceTo(target);
        if (dist > attackRadius) mob.getNavigation().moveTo(target, speed); else mob.getNavigation().stop();
        // Fires with no line-of-sight check, unlike Minecraft, which needs the target seen and
        // scales the next interval by distance.
        if (--attackTime <= 0 && dist <= attackRadius) {
            ((RangedAttackMob) mob).performRangedAttack(target, (float) (dist / attackRadius));
            attackTime = attackInterval;
        }
    }
}
