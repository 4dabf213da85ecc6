// Stand-in for the host (Minecraft): a source of damage: its type and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(DamageType type, Entity getEntity, Entity getDirectEntity) {
    public DamageSource(DamageType type) { this(type, null, null); }

    public boolean is(TagKey<DamageType> tag) { return tag.contains(type); }

    /**
     * Types here are records holding only a message id, kept as constants; in Minecraft they are
     * data-driven registry entries.
     */
    public record DamageType(String msgId) {
        public static final DamageType GENERIC = new DamageType("generic");
        public static final DamageType GENERIC_KILL = new DamageType("genericKill");
        public static final DamageType FELL_OUT_OF_WORLD = new DamageType("outOfWorld");
        public static final DamageType IN_FIRE = new DamageType("inFire");
        public static final DamageType ON_FIRE = new DamageType("onFire");
        public static final DamageType LAVA = new DamageType("lava");
        public static final DamageType FALL = new DamageType("fall");
        public static final DamageType MOB_ATTACK = new DamageType("mob");
        public static final DamageType PLAYER_ATTACK = new DamageType("player");
        public static final DamageType ARROW = new DamageType("arrow");
    }
}
