/*
 * Gives GeckoLib fixed geometry, texture and animation files for Mirror. The entity argument is
 * ignored, so every mirror uses the same files whatever its state.
 */
package com.dravinor.animecharacters.entity.custom;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MirrorModel extends GeoModel<Mirror> {
    /**
     * The namespace and path resolve under the animecharacters asset folder.
     */
    private static final ResourceLocation MODEL_RESOURCE = 
            ResourceLocation.fromNamespaceAndPath("animecharacters", "geo/ac_mirror.geo.json");

    private static final ResourceLocation TEXTURE_RESOURCE = 
            ResourceLocation.fromNamespaceAndPath("animecharacters", "textures/entity/mirror.png");

    private static final ResourceLocation ANIMATION_RESOURCE = 
            ResourceLocation.fromNamespaceAndPath("animecharacters", "animations/mirror.animation.json");

    @Override
    public ResourceLocation getModelResource(Mirror object) {
        return MODEL_RESOURCE;
    }

    @Override
    public ResourceLocation getTextureResource(Mirror object) {
        return TEXTURE_RESOURCE;
    }

    @Override
    public ResourceLocation getAnimationResource(Mirror object) {
        return ANIMATION_RESOURCE;
    }
}
