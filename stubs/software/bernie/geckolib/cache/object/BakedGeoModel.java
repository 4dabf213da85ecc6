// Stand-in for the host (GeckoLib): a loaded model; no geometry is read, so it has no bones.
package software.bernie.geckolib.cache.object;

import net.minecraft.resources.ResourceLocation;

public record BakedGeoModel(ResourceLocation location) {}
