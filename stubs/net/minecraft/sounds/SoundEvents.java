// Stand-in for the host (Minecraft): the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    public static final SoundEvent GENERIC_EAT = SoundEvent.of("entity.generic.eat");
    public static final SoundEvent ITEM_PICKUP = SoundEvent.of("entity.item.pickup");
    public static final SoundEvent ENDER_CHEST_OPEN = SoundEvent.of("block.ender_chest.open");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = SoundEvent.of("entity.experience_orb.pickup");
    public static final SoundEvent TOTEM_USE = SoundEvent.of("item.totem.use");
    public static final SoundEvent PLAYER_LEVELUP = SoundEvent.of("entity.player.levelup");
    public static final SoundEvent SKELETON_SHOOT = SoundEvent.of("entity.skeleton.shoot");
    public static final Holder<SoundEvent> NOTE_BLOCK_DIDGERIDOO = Holder.direct(SoundEvent.of("block.note_block.didgeridoo"));
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.direct(SoundEvent.of("ui.button.click"));
}
