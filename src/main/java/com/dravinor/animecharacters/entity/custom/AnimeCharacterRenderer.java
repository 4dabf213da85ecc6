/*
 * Renders each anime character through GeckoLib with a shadow radius of 0.4 and one extra layer
 * drawn over the base model. That layer asks the model for a light texture chosen for the current
 * character, then draws the same baked model a second time with that texture at full brightness.
 * As a result, the light texture does not darken with the world's light level while the normal
 * skin underneath does.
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

public class AnimeCharacterRenderer extends GeoEntityRenderer<AnimeCharacter> {

    public AnimeCharacterRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AnimeCharacterModel());
        this.shadowRadius = 0.4f;

        // Capa de brillo: textura de luz según el estado (lluvia > noche > normal)
        this.addRenderLayer(new GeoRenderLayer<AnimeCharacter>(this) {
            @Override
            public void render(PoseStack poseStack, AnimeCharacter animatable, BakedGeoModel bakedModel, RenderType renderType,
                               MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

                // The cast relies on the renderer's model being the AnimeCharacterModel passed to
                // super in the constructor, since only that type offers getLightTextureResource.
                ResourceLocation lightTexture = ((AnimeCharacterModel) getGeoModel()).getLightTextureResource(animatable);
                // A cutout render type discards fully transparent texels, so only the lit parts of
                // the light texture cover the base skin drawn underneath.
                RenderType glowRenderType = RenderType.entityCutoutNoCull(lightTexture);

                // Luz completa para que brille en la oscuridad
                getRenderer().reRender(getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, glowRenderType,
                        bufferSource.getBuffer(glowRenderType), partialTick, LightTexture.FULL_BRIGHT, packedOverlay, 0xFFFFFFFF);
            }
        });
    }
}
