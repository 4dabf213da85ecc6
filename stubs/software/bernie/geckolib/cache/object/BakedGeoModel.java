// Stand-in for the host (GeckoLib): a loaded model: the bones named in its geo file, by name; no geometry is kept.
package software.bernie.geckolib.cache.object;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public record BakedGeoModel(ResourceLocation location, Map<String, GeoBone> bones) {}
