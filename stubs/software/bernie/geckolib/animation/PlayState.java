// Stand-in for the host (GeckoLib): what a predicate returns.
package software.bernie.geckolib.animation;

public enum PlayState {
    CONTINUE,
    STOP
}
