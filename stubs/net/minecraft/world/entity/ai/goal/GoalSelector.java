// Stand-in for the host (Minecraft): starts, ticks and stops goals by priority; a goal takes the flags of any less important one.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    public static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
        public int getPriority() { return priority; }
    }

    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
    }

    /**
     * Goals are weighed only by priority and shared flags; Minecraft's selector can also disable a
     * flag, which this stub cannot.
     */
    public void tick() {
        for (WrappedGoal w : goals) {
            if (w.running && !w.goal.canContinueToUse()) { w.running = false; w.goal.stop(); }
        }
        for (WrappedGoal w : goals) {
            if (w.running || blockedBy(w) || !w.goal.canUse()) continue;
            for (WrappedGoal other : goals) {
                if (other.running && overlaps(other, w)) { other.running = false; other.goal.stop(); }
            }
            w.running = true;
            w.goal.start();
        }
        for (WrappedGoal w : goals) if (w.running) w.goal.tick();
    }

    private boolean blockedBy(WrappedGoal w) {
        for (WrappedGoal other : goals) {
            if (other.running && other != w && overlaps(other, w) && (other.priority <= w.priority || !other.goal.isInterruptable())) return true;
        }
        return false;
    }

    private static boolean overlaps(WrappedGoal a, WrappedGoal b) {
        for (Goal.Flag f : a.goal.getFlags()) if (b.goal.getFlags().contains(f)) return true;
        return false;
    }
}
