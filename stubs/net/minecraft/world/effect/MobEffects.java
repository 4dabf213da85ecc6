// Stand-in for the host (Minecraft): the effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = Holder.direct(new MobEffect("effect.minecraft.resistance"));
    public static final Holder<MobEffect> REGENERATION = Holder.direct(new MobEffect("effect.minecraft.regeneration"));
    public static final Holder<MobEffect> DAMAGE_BOOST = Holder.direct(new MobEffect("effect.minecraft.strength"));
}
