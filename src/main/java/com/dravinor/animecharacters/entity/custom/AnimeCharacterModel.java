/*
 * Serves as the GeckoLib model for characters. It picks geometry, texture, glow texture and
 * animation files by probing the client resource manager, and sets the head, boobs and eyelids
 * bones procedurally each frame. Geometry and animation follow one fallback chain: a file named
 * after the entity id's path, then one named after the lower-cased body type, then the body type
 * with a trailing "bf" or "b" removed, and finally a built-in default chosen by words in the body
 * type. Textures pick a wet (_w) or night (_n) variant of the id-named file when the entity's
 * state calls for it and that file exists. Every lookup goes through Minecraft.getInstance(), so
 * the class works only on the client.
 */
package com.dravinor.animecharacters.entity.custom;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class AnimeCharacterModel extends GeoModel<AnimeCharacter> {

    /**
     * These are the built-in fallbacks: the plain waifu and husband files, plus the waifub files,
     * which also serve as the default for any other body type.
     */
    private static final ResourceLocation DEFAULT_MODEL = ResourceLocation.parse("animecharacters:geo/waifub.geo.json");
    private static final ResourceLocation DEFAULT_MODEL_W = ResourceLocation.parse("animecharacters:geo/waifu.geo.json");
    private static final ResourceLocation DEFAULT_MODEL_H = ResourceLocation.parse("animecharacters:geo/husband.geo.json");
    private static final ResourceLocation DEFAULT_TEXTURE = ResourceLocation.parse("animecharacters:textures/entity/default.png");
    private static final ResourceLocation DEFAULT_LIGHT_TEXTURE = ResourceLocation.parse("animecharacters:textures/entity/light/default.png");
    private static final ResourceLocation DEFAULT_ANIMATION = ResourceLocation.parse("animecharacters:animations/waifub.animation.json");
    private static final ResourceLocation DEFAULT_ANIMATION_H = ResourceLocation.parse("animecharacters:animations/husband.animation.json");
    private static final ResourceLocation DEFAULT_ANIMATION_W = ResourceLocation.parse("animecharacters:animations/waifu.animation.json");

    @Override
    public ResourceLocation getModelResource(AnimeCharacter animatable) {
        // --- Safeguard: evitar NullPointerException ---
        if (animatable == null) return DEFAULT_MODEL;

        // Only the id's path is used and the namespace is fixed to animecharacters, so an entity
        // registered as animecharacters:knight looks for geo/knight.geo.json.
        String entityId = EntityType.getKey(animatable.getType()).getPath();
        ResourceLocation customModel = ResourceLocation.parse("animecharacters:geo/" + entityId + ".geo.json");

        // getResource is empty unless a loaded resource pack provides the file, so a per-character
        // model from any pack takes priority.
        if (Minecraft.getInstance().getResourceManager().getResource(customModel).isPresent())
            return customModel;

        String type = animatable.getBodyType().toLowerCase();
        ResourceLocation bodyTypeModel = ResourceLocation.parse("animecharacters:geo/" + type + ".geo.json");

        if (Minecraft.getInstance().getResourceManager().getResource(bodyTypeModel).isPresent()) {
            return bodyTypeModel;
        }

        // Worked example with body type "WaifuBF" and no per-character file: it lowers to waifubf,
        // and geo/waifubf.geo.json is missing, so the "bf" branch tries geo/waifu.geo.json. If
        // that is also missing, the defaults below return the waifub model, because the type
        // contains both waifu and b.
        if (type.endsWith("bf")) {
            ResourceLocation fallback = ResourceLocation.parse(
                    "animecharacters:geo/" + type.substring(0, type.length() - 2) + ".geo.json"
            );
            if (Minecraft.getInstance().getResourceManager().getResource(fallback).isPresent()) {
                return fallback;
            }
        } else if (type.endsWith("b")) {
            ResourceLocation fallback = ResourceLocation.parse(
                    "animecharacters:geo/" + type.substring(0, type.length() - 1) + ".geo.json"
            );
            if (Minecraft.getInstance().getResourceManager().getResource(fallback).isPresent()) {
                return fallback;
            }
        }

        // husband is tested first, so a type containing both words gets the husband model; a waifu
        // type with a 'b' anywhere in it selects the waifub default, otherwise the plain waifu
        // one.
        if (type.contains("husband")) return DEFAULT_MODEL_H;
        if (type.contains("waifu")) return type.contains("b") ? DEFAULT_MODEL : DEFAULT_MODEL_W;
        return DEFAULT_MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(AnimeCharacter animatable) {
        // --- Safeguard: evitar NullPointerException ---
        if (animatable == null) return DEFAULT_TEXTURE;

        // Textures never fall back to the body type; only the id-named file and its variants are
        // candidates, and the plain one is returned without a presence check.
        String entityId = EntityType.getKey(animatable.getType()).getPath();

        ResourceLocation normalTexture = ResourceLocation.parse("animecharacters:textures/entity/" + entityId + ".png");
        ResourceLocation nightTexture = ResourceLocation.parse("animecharacters:textures/entity/" + entityId + "_n.png");
        ResourceLocation wetTexture = ResourceLocation.parse("animecharacters:textures/entity/" + entityId + "_w.png");


        // ** 1. Textura Húmeda (_w) - Máxima prioridad **
        if ((animatable.isInWater() || animatable.level().isRainingAt(animatable.blockPosition())) &&
                Minecraft.getInstance().getResourceManager().getResource(wetTexture).isPresent()) {
            // Wet wins over night: in water, or where rain reaches this block, the _w file is used
            // at any time of day if it exists.
            return wetTexture;
        }

        // ** 2. Textura Nocturna (_n) - Segunda prioridad **
        long time = animatable.level().getDayTime() % 24000L;
        // getDayTime keeps counting across days, so the modulo gives the time within one day;
        // 37000 becomes 13000 and counts as night, with night spanning 13000 to 23000 inclusive.
        if (time >= 13000 && time <= 23000) {
            if (Minecraft.getInstance().getResourceManager().getResource(nightTexture).isPresent()) {
                return nightTexture;
            }
        }

        // ** 3. Textura Normal - Por defecto **
        return normalTexture;
    }

    /**
     * This method is not a GeoModel override. It applies the same wet, night and normal order to
     * files under textures/entity/light/, but returns DEFAULT_LIGHT_TEXTURE when even the plain
     * light file is missing.
     */
    public ResourceLocation getLightTextureResource(AnimeCharacter animatable) {
        // --- Safeguard: evitar NullPointerException ---
        if (animatable == null) return DEFAULT_LIGHT_TEXTURE;

        String entityId = EntityType.getKey(animatable.getType()).getPath();

        // Definición de rutas de texturas de luz
        // Ruta base: assets/animecharacters/textures/entity/light/
        ResourceLocation lightNormalPath = ResourceLocation.parse("animecharacters:textures/entity/light/" + entityId + ".png");
        ResourceLocation lightNightPath = ResourceLocation.parse("animecharacters:textures/entity/light/" + entityId + "_n.png");
        ResourceLocation lightWetPath = ResourceLocation.parse("animecharacters:textures/entity/light/" + entityId + "_w.png");

        // ** Prioridades: Lluvia (_w) > Noche (_n) > Normal **

        // 1. Textura Húmeda (_w) - Máxima prioridad
        if ((animatable.isInWater() || animatable.level().isRainingAt(animatable.blockPosition())) &&
                Minecraft.getInstance().getResourceManager().getResource(lightWetPath).isPresent()) {
            return lightWetPath;
        }

        // 2. Textura Nocturna (_n) - Segunda prioridad
        long time = animatable.level().getDayTime() % 24000L;
        if (time >= 13000 && time <= 23000) {
            if (Minecraft.getInstance().getResourceManager().getResource(lightNightPath).isPresent()) {
                return lightNightPath;
            }
        }

        // 3. Textura Normal - Por defecto
        return Minecraft.getInstance().getResourceManager().getResource(lightNormalPath).isPresent() ?
                lightNormalPath :
                DEFAULT_LIGHT_TEXTURE; // Fallback si ni la normal existe
    }
    @Override
    public ResourceLocation getAnimationResource(AnimeCharacter animatable) {
        // --- Safeguard: evitar NullPointerException ---
        if (animatable == null) return DEFAULT_ANIMATION;


        // Follows the same chain as getModelResource: the id-named file, then the body-type file,
        // then the body type with "bf" or "b" removed, then the defaults chosen by the same words.
        String entityId = EntityType.getKey(animatable.getType()).getPath();

        ResourceLocation animPath = ResourceLocation.parse(
                "animecharacters:animations/" + entityId + ".animation.json"
        );
        if (Minecraft.getInstance().getResourceManager().getResource(animPath).isPresent()) {
            return animPath;
        }

        String type = animatable.getBodyType().toLowerCase();

        ResourceLocation animPathBody = ResourceLocation.parse(
                "animecharacters:animations/" + type + ".animation.json"
        );
        if (Minecraft.getInstance().getResourceManager().getResource(animPathBody).isPresent()) {
            return animPathBody;
        }

        if (type.endsWith("bf")) {
            ResourceLocation fallback = ResourceLocation.parse(
                    "animecharacters:animations/" + type.substring(0, type.length() - 2) + ".animation.json"
            );
            if (Minecraft.getInstance().getResourceManager().getResource(fallback).isPresent()) {
                return fallback;
            }
        } else if (type.endsWith("b")) {
            ResourceLocation fallback = ResourceLocation.parse(
                    "animecharacters:animations/" + type.substring(0, type.length() - 1) + ".animation.json"
            );
            if (Minecraft.getInstance().getResourceManager().getResource(fallback).isPresent()) {
                return fallback;
            }
        }

        if (type.contains("husband")) return DEFAULT_ANIMATION_H;
        if (type.contains("waifu")) return type.contains("b") ? DEFAULT_ANIMATION : DEFAULT_ANIMATION_W;
        return DEFAULT_ANIMATION;
    }


    /**
     * The setters below assign absolute values, replacing whatever the keyframe animations left in
     * these bones for this frame.
     */
    @Override
    public void setCustomAnimations(AnimeCharacter animatable, long instanceId, AnimationState<AnimeCharacter> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // ================= Cabeza =================
        GeoBone headBone = getAnimationProcessor().getBone("h3ad");
        // h3ad is tried before head, and a model with neither bone gets no head tracking.
        if (headBone == null) {
            headBone = getAnimationProcessor().getBone("head");
        }
        if (headBone != null) {
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            if (entityData != null) {
                // Pitch and yaw arrive in degrees and bones take radians, so 90 degrees becomes
                // about 1.571.
                headBone.setRotX(entityData.headPitch() * Mth.DEG_TO_RAD);
                headBone.setRotY(entityData.netHeadYaw() * Mth.DEG_TO_RAD);
            }
        }

        // ================= Pechos (boobs) =================
        GeoBone physicsBone = getAnimationProcessor().getBone("boobs");
        if (physicsBone != null) {
            float limbSwing = animationState.getLimbSwing();
            float limbSwingAmount = animationState.getLimbSwingAmount();
            // Both terms scale with limbSwingAmount, so a standing entity gets 0. At full swing
            // the bone bobs by up to 3.5 units and tilts by up to 0.1 radians, with the cosine
            // putting the tilt a quarter cycle ahead of the bob.
            physicsBone.setPosY(Mth.sin(limbSwing * 1.8f) * limbSwingAmount * 3.5f);
            physicsBone.setRotX(Mth.cos(limbSwing * 1.8f) * limbSwingAmount * 0.1f);
        }

        // ================= Parpadeo =================
        GeoBone eyelidBone = getAnimationProcessor().getBone("eyelids");
        if (eyelidBone != null) {
            // Parpadeo periódico (uno cada 80 ticks, desfasado según el id de la entidad)
            float timer = (animatable.tickCount + animationState.getPartialTick() + animatable.getId() * 33) % 80.0F;

            if (timer < 5.0F) { // duración corta (5 ticks = ~0.25 s)
                // Escala de arriba hacia abajo para dar efecto de cerrar y abrir
                float animValue = Mth.sin(timer / 5.0F * (float) Math.PI);
                eyelidBone.setScaleY(animValue);
                eyelidBone.setPosZ(animValue * -0.1f); // se desplaza un poco en Z
                eyelidBone.setPosY(0.0f);
            } else {
                // Between blinks the lid's Y scale is 0, which flattens the bone.
                eyelidBone.setScaleY(0.0f);
            }
        }
    }

}
