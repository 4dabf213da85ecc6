// Stand-in for the host (GeckoLib): a render pass asks the model for its resources, bakes the model, runs the controllers,
// calls setCustomAnimations, then the layers; what the last pass used stays readable.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    private ResourceLocation lastModel;
    private ResourceLocation lastTexture;
    private ResourceLocation lastAnimation;
    private final List<ResourceLocation> lastLayerTextures = new ArrayList<>();
    private final Map<String, String> lastAnimations = new LinkedHashMap<>();

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() { return model; }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
        return this;
    }

    /**
     * Unlike GeckoLib, this draws no model vertices and never calls the superclass render, so only
     * the layers produce any output.
     */
    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        lastLayerTextures.clear();
        lastAnimations.clear();
        lastModel = model.getModelResource(entity);
        lastTexture = model.getTextureResource(entity);
        lastAnimation = model.getAnimationResource(entity);

        boolean moving = entity.getDeltaMovement().horizontalDistanceSqr() > 0;
        AnimationState<T> state = new AnimationState<>(entity, entity.tickCount + partialTick, moving ? 1 : 0, partialTick, moving);
        float netHeadYaw = entity instanceof LivingEntity living ? living.getYHeadRot() - entity.getYRot() : 0;
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, netHeadYaw, entity.getXRot()));

        BakedGeoModel bakedModel = model.getBakedModel(lastModel);
        AnimatableManager<T> manager = entity.getAnimatableInstanceCache().getManagerForId(entity.getId());
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(state);
            lastAnimations.put(controller.getName(), controller.getCurrentAnimation());
        }
        model.setCustomAnimations(entity, entity.getId(), state);

        RenderType renderType = RenderType.entityCutoutNoCull(lastTexture);
        VertexConsumer buffer = bufferSource.getBuffer(renderType);
        for (GeoRenderLayer<T> layer : renderLayers) {
            layer.render(poseStack, entity, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, 0);
        }
    }

    /**
     * Only the render type's texture is recorded, unlike GeckoLib, where the baked model is
     * rendered again with that render type; every other argument is ignored.
     */
    public void reRender(BakedGeoModel model, PoseStack poseStack, MultiBufferSource bufferSource, T animatable, RenderType renderType,
                         VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, int colour) {
        lastLayerTextures.add(renderType.getTexture());
    }

    public ResourceLocation getLastModel() { return lastModel; }

    public ResourceLocation getLastTexture() { return lastTexture; }

    public ResourceLocation getLastAnimation() { return lastAnimation; }

    /** Textures of the render types the layers drew (through reRender) in the last pass. */
    public List<ResourceLocation> getLastLayerTextures() { return lastLayerTextures; }

    /** Controller name -> animation it set in the last pass (null after STOP). */
    public Map<String, String> getLastAnimations() { return lastAnimations; }
}
