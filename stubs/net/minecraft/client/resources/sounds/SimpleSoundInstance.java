// Stand-in for the host (Minecraft): a sound to play, as a UI sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance {
    private final Holder<SoundEvent> sound;
    private final float pitch;

    public SimpleSoundInstance(Holder<SoundEvent> sound, float pitch) {
        this.sound = sound;
        this.pitch = pitch;
    }

    public static SimpleSoundInstance forUI(Holder<SoundEvent> sound, float pitch) {
        return new SimpleSoundInstance(sound, pitch);
    }

    public Holder<SoundEvent> getSound() { return sound; }

    public float getPitch() { return pitch; }
}
