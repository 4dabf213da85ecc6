// Stand-in for the host (GeckoLib): a loaded model; no geometry is read, so it has no bones.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class BakedGeoModel {
    private final ResourceLocation location;
    private final List<GeoBone> topLevelBones = new ArrayList<>();

    public BakedGeoModel(ResourceLocation location) { this.location = location; }

    public ResourceLocation getLocation() { return location; }

    public List<GeoBone> topLevelBones() { return topLevelBones; }
}
