// Stand-in for the host (Minecraft): a player: inventory, hands, shift, creative flag, messages kept, and the interaction paths.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final List<Component> messages = new ArrayList<>();
    private final String name;
    private boolean shiftKeyDown;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, String name) { super(EntityType.PLAYER, level); this.name = name; }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    @Override public Component getName() { return Component.literal(name); }

    public void sendSystemMessage(Component message) { messages.add(message); }
    /** Los mensajes recibidos, para que una prueba los lea. */
    public List<Component> getReceivedMessages() { return messages; }
    /**
     * Stats are dropped here, while Minecraft records them.
     */
    public void awardStat(Stats.Stat<?> stat) {}

    /**
     * Armor slots always give an empty stack here, unlike Minecraft, which returns the worn armor.
     */
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) { case MAINHAND -> inventory.getSelected(); case OFFHAND -> inventory.offhand; default -> ItemStack.EMPTY; };
    }

    /**
     * Armor slots are silently ignored, so armor cannot be put on a player in this stub.
     */
    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.offhand = stack;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    /**
     * The randomly flag is ignored and the item gets no throw motion; Minecraft gives a dropped
     * item velocity.
     */
    public ItemEntity drop(ItemStack stack, boolean randomly) {
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY(), getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    /** Camino del host: clic derecho sobre una entidad (la entidad primero, luego el objeto en la mano). */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        InteractionResult result = entity.interact(this, hand);
        if (result.consumesAction()) return result;
        ItemStack held = getItemInHand(hand);
        if (!held.isEmpty() && entity instanceof LivingEntity living) return held.interactLivingEntity(this, living, hand);
        return InteractionResult.PASS;
    }

    /** Camino del host: usar el objeto de la mano en el aire. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) { return getItemInHand(hand).use(level(), this, hand); }

    /** Camino del host: usar el objeto de la mano sobre un bloque. */
    public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        return getItemInHand(hand).useOn(new UseOnContext(level(), this, hand, getItemInHand(hand), pos, face));
    }

    @Override protected void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); tag.put("Inventory", inventory.createTag(registryAccess())); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { super.readAdditionalSaveData(tag); inventory.fromTag(tag.getList("Inventory", 10), registryAccess()); }
}
