// Stand-in for the host (GeckoLib): runs its predicate and records the animation it set (null after STOP).
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimationController<T extends GeoEntity> {
    private final T animatable;
    private final String name;
    private final int transitionTicks;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentAnimation;
    private double animationSpeed = 1;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionTicks = transitionTicks;
        this.stateHandler = stateHandler;
    }

    public String getName() { return name; }

    public T getAnimatable() { return animatable; }

    public int getTransitionTicks() { return transitionTicks; }

    public AnimationController<T> setParticleKeyframeHandler(KeyframeHandler handler) { return this; }

    public AnimationController<T> setSoundKeyframeHandler(KeyframeHandler handler) { return this; }

    public AnimationController<T> setCustomInstructionKeyframeHandler(KeyframeHandler handler) { return this; }

    public void setAnimation(RawAnimation animation) { this.currentAnimation = animation; }

    public void setAnimationSpeed(double speed) { this.animationSpeed = speed; }

    public double getAnimationSpeed() { return animationSpeed; }

    public RawAnimation getCurrentRawAnimation() { return currentAnimation; }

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
