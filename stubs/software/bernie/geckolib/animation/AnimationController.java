// Stand-in for the host (GeckoLib): runs its predicate and records the animation it set (null after STOP).
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentAnimation;

    /**
     * Unlike GeckoLib, the animatable and transitionTicks are ignored here, so no blending between
     * animations takes place.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> stateHandler) {
        this.name = name;
        this.stateHandler = stateHandler;
    }

    public String getName() { return name; }

    public AnimationController<T> setParticleKeyframeHandler(KeyframeHandler handler) { return this; }

    public AnimationController<T> setSoundKeyframeHandler(KeyframeHandler handler) { return this; }

    public AnimationController<T> setCustomInstructionKeyframeHandler(KeyframeHandler handler) { return this; }

    public void setAnimation(RawAnimation animation) { this.currentAnimation = animation; }

    /**
     * The speed is ignored, unlike GeckoLib, where it scales how fast the animation plays.
     */
    public void setAnimationSpeed(double speed) {}

    /** Name of the last animation of what the predicate set; null if it returned STOP. */
    public String getCurrentAnimation() { return currentAnimation == null ? null : currentAnimation.getLastAnimationName(); }

    public PlayState process(AnimationState<T> state) {
        state.withController(this);
        PlayState result = stateHandler.handle(state);
        if (result == PlayState.STOP) currentAnimation = null;
        return result;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }

    @FunctionalInterface
    public interface KeyframeHandler {
        void handle(Object event);
    }
}
