// Stand-in for the host (GeckoLib): the bones of the model being animated, by name.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public class AnimationProcessor<T extends GeoEntity> {
    private BakedGeoModel model;

    public void setActiveModel(BakedGeoModel model) { this.model = model; }

    public GeoBone getBone(String name) { return model == null ? null : model.bones().get(name); }
}
