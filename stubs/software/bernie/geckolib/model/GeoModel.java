// Stand-in for the host (GeckoLib): names the model, texture and animation resources of an animatable and bakes its model.
package software.bernie.geckolib.model;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationProcessor;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoEntity> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private BakedGeoModel currentModel;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    /** Reads the geo file (once while it stays the model in use) and makes its bones the ones being animated; a missing file stops, as in GeckoLib. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        if (currentModel == null || !currentModel.location().equals(location)) {
            // GeckoLib bakes its models at resource reload and looks them up in its cache; this
            // stub instead reads the file here on demand and keeps only bone names.
            Resource file = Minecraft.getInstance().getResourceManager().getResource(location)
                    .orElseThrow(() -> new IllegalStateException(location + ": Unable to find model"));
            Map<String, GeoBone> bones = new LinkedHashMap<>();
            try (Reader reader = new InputStreamReader(file.open(), StandardCharsets.UTF_8)) {
                for (JsonElement geometry : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("minecraft:geometry"))
                    for (JsonElement bone : geometry.getAsJsonObject().getAsJsonArray("bones"))
                        bones.put(bone.getAsJsonObject().get("name").getAsString(), new GeoBone());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            currentModel = new BakedGeoModel(location, bones);
            processor.setActiveModel(currentModel);
        }
        return currentModel;
    }
}
