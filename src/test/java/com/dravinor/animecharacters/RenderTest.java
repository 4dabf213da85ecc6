/*
 * Renders mod entities through the renderer registered for their type and checks which model,
 * texture, animations and glow layer textures were chosen, and that each chosen resource exists.
 * State changes between renders drive the choices: head turn, movement, attacking, sitting,
 * sleeping, day time and rain for characters, and the state after an interaction for the mirror.
 * The last test calls AnimeCharacterModel directly to check how model, animation, texture and
 * light texture paths fall back. Host.start runs before every test.
 */
package com.dravinor.animecharacters;

import static org.junit.jupiter.api.Assertions.*;

import com.dravinor.animecharacters.entity.ModEntities;
import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.entity.custom.AnimeCharacterModel;
import com.dravinor.animecharacters.entity.custom.Mirror;
import com.dravinor.animecharacters.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Renderizado: modelo, textura, animación y capa de brillo que elige cada renderizador registrado. */
class RenderTest {

    @BeforeEach
    void start() { Host.start(); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static GeoEntityRenderer<?> render(Entity entity) {
        GeoEntityRenderer renderer = (GeoEntityRenderer) EntityRenderers.create((EntityType) entity.getType());
        renderer.render(entity, 0, 0, new PoseStack(), type -> new VertexConsumer() {}, 0xF000F0);
        List<ResourceLocation> picks = new ArrayList<>(List.of(renderer.getLastModel(), renderer.getLastTexture(), renderer.getLastAnimation()));
        picks.addAll(renderer.getLastLayerTextures());
        for (ResourceLocation pick : picks) assertTrue(Minecraft.getInstance().getResourceManager().getResource(pick).isPresent(), pick.toString());
        return renderer;
    }

    /**
     * Gives the string form of a mod id, e.g. rl("geo/sakura.geo.json") is
     * "animecharacters:geo/sakura.geo.json", for comparing with ResourceLocation.toString().
     */
    private static String rl(String path) { return "animecharacters:" + path; }

    @Test
    void characterRendererPicksResourcesAndAnimationsByState() {
        AnimeCharacter c = Host.spawn("sakura", 0, 0);
        AnimeCharacter kaito = Host.spawn("kaito", 2, 0);
        // The head turns 30 degrees past the body, so the head bone's Y rotation must be 30
        // degrees in radians, about 0.5236, within 1e-5.
        c.setYHeadRot(c.getYRot() + 30);
        GeoEntityRenderer<?> r = render(c);
        assertEquals(Math.toRadians(30), r.getGeoModel().getAnimationProcessor().getBone("head").getRotY(), 1e-5);
        // kaito is rendered before r is read, so the checks below fail if that render changes what
        // r recorded for sakura.
        render(kaito);
        assertEquals(rl("geo/sakura.geo.json"), r.getLastModel().toString());
        assertEquals(rl("textures/entity/sakura.png"), r.getLastTexture().toString());
        assertEquals(List.of(ResourceLocation.parse(rl("textures/entity/light/sakura.png"))), r.getLastLayerTextures());
        // Standing still gives idle locomotion, blinking, the hair animation and no action
        // animation.
        Map<String, String> anim = r.getLastAnimations();
        assertEquals("animation.waifu.idle", anim.get("locomotion_controller"));
        assertEquals("animation.waifu.blink", anim.get("blink_controller"));
        assertEquals("animation.waifu.hair", anim.get("animation_waifu_hair_controller"));
        assertNull(anim.get("action_controller"));

        // Moving and attacking switch locomotion to move and start the attack action, and blinking
        // stops.
        c.setDeltaMovement(0.2, 0, 0);
        c.setAttackingCustom(true);
        anim = render(c).getLastAnimations();
        assertEquals("animation.waifu.move", anim.get("locomotion_controller"));
        assertEquals("animation.waifu.attack", anim.get("action_controller"));
        assertNull(anim.get("blink_controller"));
        // Sitting wins over the movement that is still set, and the physics controller then plays
        // nothing.
        c.setSittingCustom(true);
        anim = render(c).getLastAnimations();
        assertEquals("animation.waifu.sit", anim.get("locomotion_controller"));
        assertNull(anim.get("physics_controller"));
        // Sleeping wins over sitting, which is still set.
        c.setSleeping(true);
        assertEquals("animation.waifu.sleep", render(c).getLastAnimations().get("locomotion_controller"));

        // Day time 14000 gives the _n texture; rain then gives _w at the same time of day, so rain
        // takes precedence over night. kaito is rendered after each change so that its own picks
        // for these states must also exist as resources.
        Host.level.setDayTime(14000);
        assertEquals(rl("textures/entity/sakura_n.png"), render(c).getLastTexture().toString());
        render(kaito);
        Host.level.setRaining(true);
        assertEquals(rl("textures/entity/sakura_w.png"), render(c).getLastTexture().toString());
        render(kaito);
    }

    @Test
    void mirrorGlowTurnsOffOnCooldown() {
        // Places a mirror by using the mirror item on the top face of the block at (0, 63, 0),
        // then takes the newest Mirror entity.
        Host.hold(ModEntities.MIRROR_ITEM.get(), 1);
        Host.player.useItemOn(new BlockPos(0, 63, 0), Direction.UP, InteractionHand.MAIN_HAND);
        Mirror m = Host.newest(Mirror.class);
        assertEquals(rl("textures/entity/light/mirror.png"), render(m).getLastLayerTextures().get(0).toString());
        // Using the mirror while holding two sakura drops must be accepted and switch its glow
        // layer to mirroroff.
        Host.hold(ModItems.CHARACTER_DROPS.get("sakura").get(), 2);
        assertTrue(Host.player.interactOn(m, InteractionHand.MAIN_HAND).consumesAction());
        assertEquals(rl("textures/entity/light/mirroroff.png"), render(m).getLastLayerTextures().get(0).toString());
        // A second interaction while the glow is off fails.
        assertEquals(InteractionResult.FAIL, m.interact(Host.player, InteractionHand.MAIN_HAND));
        // After 600 ticks, 30 seconds at 20 ticks a second, the glow is back on.
        Host.tick(600);
        assertEquals(rl("textures/entity/light/mirror.png"), render(m).getLastLayerTextures().get(0).toString());
    }

    private static AnimeCharacter withBody(String body) {
        // Builds a kaito-typed character whose CharacterData keeps kaito's animation names and
        // combat type. The rest is fixed stats, empty or null values and the given body string, so
        // the model lookups below depend on that string.
        EntityType<AnimeCharacter> type = ModEntities.get("kaito").get();
        var d = type.create(Host.level).getCharacterData();
        return new AnimeCharacter(type, Host.level, new AnimeCharacter.CharacterData(d.moveAnimation(), d.idleAnimation(), d.physicsAnimation(),
                d.sitAnimation(), d.blinkAnimation(), d.attackAnimation(), d.sleepAnimation(), 0, 20, 0.25, 16, d.combatType(),
                "", "", "", null, null, body, List.of()));
    }

    @Test
    void modelResourcesFallBackFromOwnFileToBodyTypeToDefaults() {
        AnimeCharacterModel model = new AnimeCharacterModel();
        AnimeCharacter kaito = Host.spawn("kaito", 0, 0);
        // kaito resolves to the husband model and animation files and the default light texture.
        // At day time 14000 it keeps its plain texture, where sakura got its _n variant.
        assertEquals(rl("geo/husband.geo.json"), model.getModelResource(kaito).toString());
        assertEquals(rl("animations/husband.animation.json"), model.getAnimationResource(kaito).toString());
        assertEquals(rl("textures/entity/light/default.png"), model.getLightTextureResource(kaito).toString());
        Host.level.setDayTime(14000);
        assertEquals(rl("textures/entity/kaito.png"), model.getTextureResource(kaito).toString());

        // These are worked examples of the body fallback: CatB gives the cat model, foxbf the fox
        // animation, waifu and waifub both the waifu model, and elf the waifub animation.
        assertEquals(rl("geo/cat.geo.json"), model.getModelResource(withBody("CatB")).toString());
        assertEquals(rl("animations/fox.animation.json"), model.getAnimationResource(withBody("foxbf")).toString());
        assertEquals(rl("geo/waifu.geo.json"), model.getModelResource(withBody("waifu")).toString());
        assertEquals(rl("geo/waifu.geo.json"), model.getModelResource(withBody("waifub")).toString());
        assertEquals(rl("animations/waifub.animation.json"), model.getAnimationResource(withBody("elf")).toString());
    }
}
