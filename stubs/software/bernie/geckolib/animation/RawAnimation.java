// Stand-in for the host (GeckoLib): a chain of named animations, each with how it loops.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String animationName) { return then(animationName, "play_once"); }

    public RawAnimation thenLoop(String animationName) { return then(animationName, "loop"); }

    public RawAnimation thenPlayAndHold(String animationName) { return then(animationName, "hold_on_last_frame"); }

    /**
     * Loop types are plain strings here, where GeckoLib keeps Animation.LoopType values.
     */
    private RawAnimation then(String animationName, String loopType) {
        stages.add(new Stage(animationName, loopType));
        return this;
    }

    public String getLastAnimationName() { return stages.isEmpty() ? null : stages.get(stages.size() - 1).animationName(); }

    @Override
    public String toString() { return "RawAnimation" + stages; }

    public record Stage(String animationName, String loopType) {}
}
