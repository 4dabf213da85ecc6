/*
 * Bootstraps the mod: static deferred registers declare blocks, items, creative tabs and a
 * per-player attachment, and the constructor attaches them and other registers to the mod event
 * bus. The constructor also subscribes handlers on the mod bus for setup, data generation, network
 * payloads, client renderers and spawn placements, and two server-lifecycle loggers on the game
 * bus. Renderers and spawn placements both read the ModEntities.getRegisteredCharacters() map, so
 * each registered character type gets one renderer and one placement rule. Config.SPEC is
 * registered as the common config.
 */
package com.dravinor.animecharacters;

import com.dravinor.animecharacters.data.PlayerLeaderData;
import com.dravinor.animecharacters.datagen.DataGenerators;
import com.dravinor.animecharacters.entity.ModEntities;
import com.dravinor.animecharacters.entity.custom.AnimeCharacter;
import com.dravinor.animecharacters.entity.custom.AnimeCharacterRenderer;
import com.dravinor.animecharacters.network.ClientPacketHandler;
import com.dravinor.animecharacters.network.LeaderActionPayload;
import com.dravinor.animecharacters.network.RequestMenuPayload;
import com.dravinor.animecharacters.network.ServerPacketHandler;
import com.dravinor.animecharacters.network.SyncLeaderDataPayload;
import com.dravinor.animecharacters.registry.ModItems;
import com.dravinor.animecharacters.registry.ModMenus;
import com.mojang.logging.LogUtils;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;

@Mod(AnimeCharacters.MODID)
public class AnimeCharacters {

    /**
     * Namespace for every registry entry here; commonSetup and onServerAboutToStart also filter by
     * it, so the ids they log are only those in this namespace.
     */
    public static final String MODID = "animecharacters";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(MODID);

    public static final DeferredRegister.Items BLOCK_ITEMS =
            DeferredRegister.createItems(MODID);

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // --- REGISTRO DEL DATA ATTACHMENT (LA LIBRETA) ---
    // Esto se queda aquí en la clase principal

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, MODID);

    /**
     * When a holder has no value yet, the attachment is created with PlayerLeaderData::new.
     * Because it is serializable, it is saved and loaded through PlayerLeaderData's serializeNBT
     * and deserializeNBT.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerLeaderData>> LEADER_DATA =
            ATTACHMENT_TYPES.register("leader_data", () ->
                    AttachmentType.serializable(PlayerLeaderData::new).build()
            );

    /* ---------- Creative tabs ---------- */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ANIME_TAB =
            CREATIVE_MODE_TABS.register("anime_tab", () -> CreativeModeTab.builder()
                    .title(Component.literal("Anime Characters"))
                    .icon(() -> ModItems.PRISM_L.get().getDefaultInstance())
                    .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                    .displayItems((parameters, output) -> {
                        // Reads ModEntities' spawn-egg list each time the tab contents are built,
                        // so the eggs appear in that list's order.
                        for (DeferredHolder<Item, Item> eggSupplier : ModEntities.getSpawnEggItems()) {
                            output.accept(eggSupplier.get());
                        }
                    }).build());

    /**
     * The icon takes the first value of CHARACTER_DROPS, so that map must hold at least one entry
     * by the time the icon is built; next() on an empty iterator throws NoSuchElementException.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> DROPS_TAB =
            CREATIVE_MODE_TABS.register("anime_drops", () -> CreativeModeTab.builder()
                    .title(Component.literal("Anime Drops"))
                    .icon(() -> ModItems.CHARACTER_DROPS.values().iterator().next().get().getDefaultInstance())
                    .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                    .displayItems((parameters, output) -> {
                        // Adds every drop item in the map's iteration order.
                        for (Supplier<Item> dropSupplier : ModItems.CHARACTER_DROPS.values()) {
                            output.accept(dropSupplier.get());
                        }
                    }).build());

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ITEMS_TAB =
            CREATIVE_MODE_TABS.register("anime_items", () -> CreativeModeTab.builder()
                    .title(Component.literal("Anime Items"))
                    .icon(() -> ModItems.PRISM_A.get().getDefaultInstance())
                    .withTabsBefore(CreativeModeTabs.SPAWN_EGGS)
                    .displayItems((parameters, output) -> {
                        // Fixed contents: the two prism items, the mirror item held by ModEntities
                        // and the leader menu item.
                        output.accept(ModItems.PRISM_L.get());
                        output.accept(ModItems.PRISM_A.get());
                        output.accept(ModEntities.MIRROR_ITEM.get());
                        output.accept(ModItems.LEADER_MENU_ITEM.get());
                    }).build());

    /* ---------- Mod construction ---------- */
    public AnimeCharacters(IEventBus modEventBus, ModContainer modContainer) {
        // Register registries
        BLOCKS.register(modEventBus);
        BLOCK_ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ModItems.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);

        // Register entities
        ModEntities.prepareAndRegisterAll();
        // prepareAndRegisterAll runs first, so whatever entries it prepares exist before
        // ModEntities.register attaches to the bus. The renderer and spawn-placement handlers
        // below later read the resulting getRegisteredCharacters() map.
        ModEntities.register(modEventBus);

        // --- REGISTRAR ATTACHMENTS (IMPORTANTE) ---
        ATTACHMENT_TYPES.register(modEventBus);

        // Common setup
        modEventBus.addListener(this::commonSetup);

        // Datagen
        modEventBus.addListener(DataGenerators::gatherData);

        // Network
        modEventBus.addListener(this::registerPackets);

        // Renderer (solo en el cliente: en un servidor dedicado no existen sus clases)
        if (FMLEnvironment.dist == Dist.CLIENT) modEventBus.addListener(this::registerRenderers);

        // Spawn placements
        modEventBus.addListener(this::registerSpawnPlacements);

        // Server events
        NeoForge.EVENT_BUS.addListener(this::onServerStarting);
        // These two listeners go on the game bus, NeoForge.EVENT_BUS, rather than the mod bus,
        // because server lifecycle events are fired there.
        NeoForge.EVENT_BUS.addListener(this::onServerAboutToStart);

        // Config
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Gives every character type the same AnimeCharacterRenderer constructor.
     */
    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        for (Supplier<EntityType<AnimeCharacter>> character : ModEntities.getRegisteredCharacters().values()) {
            event.registerEntityRenderer(character.get(), AnimeCharacterRenderer::new);
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");

        // enqueueWork defers the logging to the main thread after parallel setup. It walks the
        // whole item registry and prints only ids in this mod's namespace: an id such as
        // animecharacters:foo is logged, while minecraft:stone is skipped.
        event.enqueueWork(() -> {
            LOGGER.info("📦 ITEMS registrados en animecharacters:");
            for (var item : BuiltInRegistries.ITEM) {
                var id = BuiltInRegistries.ITEM.getKey(item);
                if (id.getNamespace().equals(MODID)) {
                    LOGGER.info(" - {}", id);
                }
            }
        });
    }

    /**
     * Lists the ids of loaded recipes whose namespace is MODID, so the log shows whether this
     * mod's recipe files were picked up before the server starts.
     */
    public void onServerAboutToStart(ServerAboutToStartEvent event) {
        MinecraftServer server = event.getServer();
        RecipeManager recipeManager = server.getRecipeManager();
        LOGGER.info("📋 Recetas cargadas del mod:");
        recipeManager.getRecipes().forEach(recipe -> {
            if (recipe.id().getNamespace().equals(MODID))
                LOGGER.info("   ✔ {}", recipe.id());
        });
    }

    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    /**
     * Each character spawns on the ground, using the heightmap that ignores leaves, under vanilla
     * animal spawn rules. REPLACE overrides any placement already registered for that type.
     */
    private void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        for (Supplier<EntityType<AnimeCharacter>> entry : ModEntities.getRegisteredCharacters().values()) {
            event.register(
                    entry.get(),
                    SpawnPlacementTypes.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Animal::checkAnimalSpawnRules,
                    RegisterSpawnPlacementsEvent.Operation.REPLACE
            );
        }
    }

    private void registerPackets(final RegisterPayloadHandlersEvent event) {
        // Both sides must register the same version string, "1", for these payloads to be accepted
        // on a connection.
        final PayloadRegistrar registrar = event.registrar("1");

        // Two client-to-server payloads, a leader action and a menu request, each decoded with its
        // STREAM_CODEC and handed to ServerPacketHandler.
        registrar.playToServer(
                LeaderActionPayload.TYPE,
                LeaderActionPayload.STREAM_CODEC,
                ServerPacketHandler::handleLeaderAction
        );

        registrar.playToServer(
                RequestMenuPayload.TYPE,
                RequestMenuPayload.STREAM_CODEC,
                ServerPacketHandler::handleRequestMenu
        );

        // The only server-to-client payload, carrying leader data. It is wrapped in a lambda
        // rather than a method reference, so ClientPacketHandler is resolved only when a payload
        // is handled, not when this method runs.
        registrar.playToClient(
                SyncLeaderDataPayload.TYPE,
                SyncLeaderDataPayload.STREAM_CODEC,
                (payload, context) -> ClientPacketHandler.handleSyncData(payload, context)
        );
    }
}
