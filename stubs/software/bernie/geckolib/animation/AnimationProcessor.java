// Stand-in for the host (GeckoLib): the bones of a model by name; none unless one is added.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;

public class AnimationProcessor<T extends GeoEntity> {
    private final Map<String, GeoBone> bones = new HashMap<>();

    public GeoBone getBone(String name) { return bones.get(name); }

    public void addBone(GeoBone bone) { bones.put(bone.getName(), bone); }
}
