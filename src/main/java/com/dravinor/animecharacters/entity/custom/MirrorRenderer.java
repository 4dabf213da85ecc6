/*
 * Draws Mirror at twice its model size with no shadow, and adds a layer that draws the model again
 * at full brightness. That layer picks its glow texture from the synced cooldown flag.
 */
package com.dravinor.animecharacters.entity.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class MirrorRenderer extends GeoEntityRenderer<Mirror> {
    private static final ResourceLocation DEFAULT_EMISSIVE = 
            ResourceLocation.fromNamespaceAndPath("animecharacters", "textures/entity/light/mirror.png");

    private static final ResourceLocation DEFAULT_EMISSIVE_OFF = 
            ResourceLocation.fromNamespaceAndPath("animecharacters", "textures/entity/light/mirroroff.png");

    public MirrorRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MirrorModel());
        // A shadow radius of 0 turns off the ground shadow.
        this.shadowRadius = 0;

        this.addRenderLayer(new GeoRenderLayer<Mirror>(this) {
            @Override
            public void render(PoseStack poseStack, Mirror animatable, BakedGeoModel bakedModel, RenderType renderType,
                               MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
                
                // Tekstura świecenia zależy od stanu DATA_ON_COOLDOWN,
                // który jest synchronizowany z serwera.
                ResourceLocation emissiveTexture;
                // isOnCooldown reads the synced data, so this switches on the client as soon as
                // the server changes the flag.
                if (animatable.isOnCooldown()) {
                    emissiveTexture = DEFAULT_EMISSIVE_OFF;
                } else {
                    emissiveTexture = DEFAULT_EMISSIVE;
                }

                // Cutout discards transparent pixels, so only the painted parts of the glow
                // texture show over the base model; NoCull also draws back faces.
                RenderType emissiveRenderType = RenderType.entityCutoutNoCull(emissiveTexture);
                
                // FULL_BRIGHT ignores world light so the glow shows in the dark, and the all-ones
                // colour leaves the texture untinted and opaque.
                getRenderer().reRender(getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, emissiveRenderType,
                        bufferSource.getBuffer(emissiveRenderType), partialTick, LightTexture.FULL_BRIGHT, packedOverlay, 0xFFFFFFFF);
            }
        });
    }

    @Override
    public void render(Mirror entity, float entityYaw, float partialTick, PoseStack poseStack, 
                      MultiBufferSource bufferSource, int packedLight) {
        // Scaling before super.render doubles everything drawn in that call, the glow layer
        // included.
        poseStack.scale(2.0f, 2.0f, 2.0f);
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
