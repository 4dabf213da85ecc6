// Stand-in for the host (Minecraft): makes the damage sources of the world.
package net.minecraft.world.damagesource;

import net.minecraft.world.damagesource.DamageSource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Each call builds a new source; Minecraft's DamageSources builds its sourceless ones once from
 * the registry.
 */
public class DamageSources {
    public DamageSource generic() { return new DamageSource(DamageType.GENERIC); }
    public DamageSource genericKill() { return new DamageSource(DamageType.GENERIC_KILL); }
    public DamageSource inFire() { return new DamageSource(DamageType.IN_FIRE); }
    public DamageSource fall() { return new DamageSource(DamageType.FALL); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageType.MOB_ATTACK, mob, mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource(DamageType.PLAYER_ATTACK, player, player); }
    public DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource(DamageType.ARROW, owner, arrow); }
}
