// Stand-in for the host (NeoForge/FML and the game): loads the mod as FML does, opens the client side and runs the integrated server.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class StandInLauncher {
    private static final List<String> HOST_PACKAGES = List.of("net/minecraft/", "net/neoforged/", "software/bernie/", "com/mojang/");
    private static IEventBus modBus;
    private static Object mod;

    /** Arranque: "data [carpeta]" ejecuta la generación de datos; si no, arranca el servidor, lo hace avanzar 20 ticks y para. */
    public static void main(String[] args) {
        if (args.length > 0 && args[0].equals("data")) {
            runData(Path.of(args.length > 1 ? args[1] : "src/generated/resources"));
            return;
        }
        MinecraftServer server = startServer();
        for (int i = 0; i < 20; i++) server.tickServer();
        System.out.println("Stand-in host: server stopped after 20 ticks");
    }

    /** Carga el mod una vez por proceso, como FML: construye, registra suscriptores y publica los eventos de registro y setup. */
    public static synchronized IEventBus load() {
        if (modBus != null) return modBus;
        Bootstrap.bootStrap();
        List<Class<?>> classes = modClasses();
        // Takes only the first class carrying @Mod, whereas FML constructs every @Mod class it
        // finds.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class found"));
        modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value(), modBus);
        try {
            // Needs a public constructor taking exactly (IEventBus, ModContainer); FML also
            // accepts other parameter lists, such as ones with Dist or none.
            mod = modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modClass.getName(), e);
        }
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // Registers each subscriber whatever sides it names, while FML skips subscribers whose
            // Dist does not match the running side.
            if (sub != null) (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        // Client-only events are posted in the same process as the common ones; FML fires them
        // only on the client.
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterMenuScreensEvent());
        return modBus;
    }

    public static Object getMod() { return mod; }

    /** Arranca un servidor integrado nuevo con un nivel y un jugador, y abre el lado cliente sobre él. */
    public static MinecraftServer startServer() {
        load();
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        ServerPlayer player = server.addPlayer("Dev");
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(server.overworld());
        mc.player = new LocalPlayer(mc.level, player);
        mc.setScreen(null);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    /** Generación de datos: publica GatherDataEvent y ejecuta los proveedores en la carpeta dada. */
    public static void runData(Path output) {
        IEventBus bus = load();
        DataGenerator generator = new DataGenerator(new PackOutput(output));
        bus.post(new GatherDataEvent(generator));
        generator.run();
    }

    private static List<Class<?>> modClasses() {
        URL marker = StandInLauncher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (marker == null) throw new IllegalStateException("META-INF/neoforge.mods.toml not found on the classpath");
        List<Class<?>> classes = new ArrayList<>();
        try {
            URI uri = marker.toURI();
            Path root = uri.getScheme().equals("jar")
                    ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
                    : Path.of(uri).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(p).toString().replace('\\', '/');
                    if (HOST_PACKAGES.stream().anyMatch(name::startsWith)) continue;
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, StandInLauncher.class.getClassLoader()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to scan the mod's classes", e);
        }
        return classes;
    }
}
