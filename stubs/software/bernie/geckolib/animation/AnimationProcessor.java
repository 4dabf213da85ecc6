// Stand-in for the host (GeckoLib): the bones of a model by name; no geometry is read, so there are none.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;

public class AnimationProcessor<T extends GeoEntity> {
    public GeoBone getBone(String name) { return null; }
}
