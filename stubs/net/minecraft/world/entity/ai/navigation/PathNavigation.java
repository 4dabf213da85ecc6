// Stand-in for the host (Minecraft): moves its mob in a straight line to the target, no pathfinding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always returns true with no path search, where Minecraft returns false when no path is
     * found.
     */
    public boolean moveTo(double x, double y, double z, double speed) { this.target = new Vec3(x, y, z); this.speedModifier = speed; return true; }
    public boolean moveTo(Entity entity, double speed) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed); }
    public void stop() { target = null; }
    public boolean isDone() { return target == null; }
    public boolean isStuck() { return false; }

    public void tick() {
        if (target == null) return;
        Vec3 delta = target.subtract(mob.position());
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        if (delta.length() <= step) { mob.travel(delta); target = null; }
        else mob.travel(delta.normalize().scale(step));
    }
}
