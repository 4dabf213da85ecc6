/*
 * Checks what Host.start leaves behind: the recipe lines it prints to standard error, registry
 * entries for entities, items, menus, the leader_data attachment, creative tab contents and
 * payloads in each direction, entity renderers, the written common config and the base attributes
 * of two created entities. The registry checks run in the same test that calls Host.start.
 * Separate tests run the data generator into a temporary folder and read the sakura recipe JSON,
 * and pin the RewardSystem buff lists at several percentages. They also round-trip
 * PlayerLeaderData through NBT, and pass three packet types through their stream codecs on one
 * shared buffer.
 */
package com.dravinor.animecharacters;

import static org.junit.jupiter.api.Assertions.*;

import com.dravinor.animecharacters.data.PlayerLeaderData;
import com.dravinor.animecharacters.data.RewardSystem;
import com.dravinor.animecharacters.entity.ModEntities;
import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.network.ClientboundSyncDetailsPacket;
import com.dravinor.animecharacters.network.DetailedFollowerData;
import com.dravinor.animecharacters.network.ServerboundFollowerCommandPacket;
import com.dravinor.animecharacters.network.SyncLeaderDataPayload;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Carga del mod, generación de datos y las reglas de datos y red en las que se apoyan los trabajos. */
class LoadAndDataTest {

    /**
     * Builds an id in the mod's namespace, so mod("kaito") gives animecharacters:kaito.
     */
    private static ResourceLocation mod(String path) { return ResourceLocation.fromNamespaceAndPath("animecharacters", path); }

    @Test
    void loadRegistersEverythingTheModDeclares() {
        // Standard error is swapped for an in-memory UTF-8 stream only while Host.start runs, so
        // the recipe lines it prints can be searched; the finally block puts the real stream back
        // even when start throws, so later output still reaches the console.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            Host.start();
        } finally {
            System.setErr(err);
        }
        String recipes = log.toString(StandardCharsets.UTF_8);
        // Each recipe must appear as a whole line: a check mark, the id, then a newline. Because
        // of the newline, a name such as prism_a is not satisfied by a longer id that starts with
        // it.
        for (String r : List.of("leader_menu", "mirror", "prism_a", "prism_l", "sakura")) assertTrue(recipes.contains("✔ animecharacters:" + r + "\n"), r);
        for (String name : List.of("sakura", "kaito", "mirror")) assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(mod(name)), name);
        // Both characters need an item and a _drop item, next to the four other items.
        for (String name : List.of("sakura", "sakura_drop", "kaito", "kaito_drop", "prism_a", "prism_l", "leader_menu", "mirror"))
            assertTrue(BuiltInRegistries.ITEM.containsKey(mod(name)), name);
        assertTrue(BuiltInRegistries.MENU.containsKey(mod("anime_character_menu")) && BuiltInRegistries.MENU.containsKey(mod("anime_character_full_menu")));
        assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(mod("leader_data")));
        // The tab sizes are exact, so adding or removing an item shown in anime_tab, anime_drops
        // or anime_items breaks these three checks.
        assertEquals(2, BuiltInRegistries.CREATIVE_MODE_TAB.get(mod("anime_tab")).getDisplayItems().size());
        assertEquals(2, BuiltInRegistries.CREATIVE_MODE_TAB.get(mod("anime_drops")).getDisplayItems().size());
        assertEquals(4, BuiltInRegistries.CREATIVE_MODE_TAB.get(mod("anime_items")).getDisplayItems().size());
        // Five payload ids must be registered for the client-to-server direction and two for
        // server-to-client; a payload registered in the wrong direction fails here.
        for (String p : List.of("leader_action", "request_menu", "follower_command", "request_details", "global_command")) assertTrue(PayloadRegistrar.TO_SERVER.containsKey(mod(p)), p);
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(mod("sync_leader_data")) && PayloadRegistrar.TO_CLIENT.containsKey(mod("sync_details")));
        assertNotNull(EntityRenderers.create(ModEntities.MIRROR.get()));
        assertNotNull(EntityRenderers.create(ModEntities.get("kaito").get()));
        // The common config file must exist on disk after start, under target/test-run/config
        // relative to the working directory.
        assertTrue(Files.exists(Path.of("target/test-run/config/animecharacters-common.toml")));

        // A freshly created kaito must carry 18 max health, 0.25 movement speed and 24 follow
        // range, and the mirror entity 9999 max health.
        AnimeCharacter kaito = ModEntities.get("kaito").get().create(Host.level);
        assertEquals(18, kaito.getMaxHealth());
        assertEquals(0.25, kaito.getAttributeValue(Attributes.MOVEMENT_SPEED));
        assertEquals(24, kaito.getAttributeValue(Attributes.FOLLOW_RANGE));
        assertEquals(9999, ModEntities.MIRROR.get().create(Host.level).getMaxHealth());
    }

    @Test
    void dataRunWritesTheRecipes(@TempDir Path out) throws Exception {
        // The data run writes into a JUnit temporary folder, so each run starts from an empty
        // directory.
        StandInLauncher.runData(out);
        Path dir = out.resolve("data/animecharacters/recipe");
        for (String r : List.of("leader_menu", "mirror", "prism_a", "prism_l")) assertTrue(Files.exists(dir.resolve(r + ".json")), r);
        // kaito must have no recipe file while sakura has one, so recipes exist for some
        // characters only.
        assertFalse(Files.exists(dir.resolve("kaito.json")));
        JsonObject sakura = JsonParser.parseString(Files.readString(dir.resolve("sakura.json"))).getAsJsonObject();
        JsonObject key = sakura.getAsJsonObject("key");
        // In the sakura recipe the # key is a tag ingredient (the flowers tag) and D a single
        // item, and the result id is the sakura item.
        assertEquals("minecraft:flowers", key.getAsJsonObject("#").get("tag").getAsString());
        assertEquals("minecraft:diamond", key.getAsJsonObject("D").get("item").getAsString());
        assertEquals("animecharacters:sakura", sakura.getAsJsonObject("result").get("id").getAsString());
    }

    @Test
    void rewardThresholdsUpgradeAndTheFullCollectionReplacesThem() {
        // Buffs grow in steps with the percentage: below 5 there are none, and at 5 resistance
        // appears. At 15 regeneration and strength join, and at 25 resistance rises to amplifier 1
        // and moves to the end of the list. Lists are compared in order, so the order in which
        // tiers add effects matters; amplifier 0 is level I.
        assertTrue(RewardSystem.getBuffsForPercent(4, true).isEmpty());
        assertEquals(List.of("resistance 0"), describe(RewardSystem.getBuffsForPercent(5, true)));
        assertEquals(List.of("resistance 0", "regeneration 0", "strength 0"), describe(RewardSystem.getBuffsForPercent(15, true)));
        assertEquals(List.of("regeneration 0", "strength 0", "resistance 1"), describe(RewardSystem.getBuffsForPercent(25, true)));
        // At 99 with the flag false, resistance and strength reach amplifier 2 while regeneration
        // stays at 0.
        assertEquals(List.of("regeneration 0", "resistance 2", "strength 2"), describe(RewardSystem.getBuffsForPercent(99, false)));
        // At 100 the tiered list is replaced by strength 4, resistance 4 and regeneration 1, in
        // that order.
        List<MobEffectInstance> god = RewardSystem.getBuffsForPercent(100, false);
        assertEquals(List.of("strength 4", "resistance 4", "regeneration 1"), describe(god));
        // The first effect must show no particles (isVisible false) and last 220 ticks.
        assertFalse(god.get(0).isVisible());
        assertEquals(220, god.get(0).getDuration());
    }

    private static List<String> describe(List<MobEffectInstance> effects) {
        // Reduces each effect to its short name and amplifier, so strength at amplifier 2, whose
        // description id is effect.minecraft.strength, becomes "strength 2".
        return effects.stream().map(e -> e.getEffect().value().getDescriptionId().replace("effect.minecraft.", "") + " " + e.getAmplifier()).toList();
    }

    @Test
    void leaderDataNbtKeepsTogglesAndOldSavesDefaultToOn() {
        // A round trip through serializeNBT and deserializeNBT, with null passed as the lookup
        // provider, must keep the tamed set and the buffs toggle that was switched off. The
        // particles toggle was never touched and stays on.
        PlayerLeaderData data = new PlayerLeaderData();
        data.addCharacter("entity.animecharacters.kaito");
        data.setBuffsEnabled(false);
        PlayerLeaderData copy = new PlayerLeaderData();
        copy.deserializeNBT(null, data.serializeNBT(null));
        assertEquals(Set.of("entity.animecharacters.kaito"), copy.getTamedSet());
        assertFalse(copy.areBuffsEnabled());
        assertTrue(copy.areParticlesEnabled());

        // A tag holding only TamedList and no toggle keys must still load its list and come back
        // with both toggles on.
        CompoundTag old = new CompoundTag();
        ListTag list = new ListTag();
        list.add(StringTag.valueOf("entity.animecharacters.sakura"));
        old.put("TamedList", list);
        PlayerLeaderData loaded = new PlayerLeaderData();
        loaded.deserializeNBT(null, old);
        assertEquals(Set.of("entity.animecharacters.sakura"), loaded.getTamedSet());
        assertTrue(loaded.areBuffsEnabled() && loaded.areParticlesEnabled());
    }

    @Test
    void packetCodecsRoundTrip() {
        // The negative y coordinate and the non-ASCII string check that signed values and UTF-8
        // text survive the codec.
        DetailedFollowerData d = new DetailedFollowerData(UUID.randomUUID(), "Sakura", "ID: 7", "minecraft:overworld", new BlockPos(1, -2, 3),
                4.5, 10f, 24f, 0.3, "Pacífico", 2, 24, "Strength x2");
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Encoding goes through the static encode method and decoding through STREAM_CODEC, so the
        // two must agree on field order.
        ClientboundSyncDetailsPacket.encode(buf, new ClientboundSyncDetailsPacket(d));
        assertEquals(d, ClientboundSyncDetailsPacket.STREAM_CODEC.decode(buf).data());
        // No bytes may remain after decoding, so the decoder must read exactly as many bytes as
        // the encoder wrote. The same buffer is reused below, where leftovers would shift the next
        // decode.
        assertEquals(0, buf.readableBytes());

        // The set is a mutable HashSet copy; record equality compares sets by content, so the
        // decoded set only needs the same elements.
        SyncLeaderDataPayload sync = new SyncLeaderDataPayload(1, 2, false, true, new HashSet<>(Set.of("a", "b")));
        SyncLeaderDataPayload.STREAM_CODEC.encode(buf, sync);
        assertEquals(sync, SyncLeaderDataPayload.STREAM_CODEC.decode(buf));
        ServerboundFollowerCommandPacket cmd = new ServerboundFollowerCommandPacket(UUID.randomUUID(), 3);
        ServerboundFollowerCommandPacket.STREAM_CODEC.encode(buf, cmd);
        assertEquals(cmd, ServerboundFollowerCommandPacket.STREAM_CODEC.decode(buf));
    }
}
