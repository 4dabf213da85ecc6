// Stand-in for the host (GeckoLib): the entity's pose data for a render pass.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {}
