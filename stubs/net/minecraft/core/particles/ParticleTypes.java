// Stand-in for the host (Minecraft): particle types.
package net.minecraft.core.particles;

public class ParticleTypes {
    public interface ParticleOptions {}
    public record SimpleParticleType(String name) implements ParticleOptions {}

    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType("happy_villager");
    public static final SimpleParticleType ANGRY_VILLAGER = new SimpleParticleType("angry_villager");
}
