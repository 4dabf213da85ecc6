// Stand-in for the host (Minecraft): damage type tags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource.DamageType;

public class DamageTypeTags {
    /**
     * Only three types are bound; the game's tag also lists others, such as hot floor and
     * fireballs.
     */
    public static final TagKey<DamageType> IS_FIRE = TagKey.<DamageType>create("damage_type", ResourceLocation.withDefaultNamespace("is_fire"))
            .bind(DamageType.IN_FIRE, DamageType.ON_FIRE, DamageType.LAVA);
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = TagKey.<DamageType>create("damage_type", ResourceLocation.withDefaultNamespace("bypasses_invulnerability"))
            .bind(DamageType.FELL_OUT_OF_WORLD, DamageType.GENERIC_KILL);
    public static final TagKey<DamageType> IS_FALL = TagKey.<DamageType>create("damage_type", ResourceLocation.withDefaultNamespace("is_fall")).bind(DamageType.FALL);
}
