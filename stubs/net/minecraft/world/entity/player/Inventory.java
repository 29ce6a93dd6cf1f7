// Stand-in for Minecraft's Inventory: 36 slots, no stack merging; each stack added is printed.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public boolean add(ItemStack stack) {
        int slot = items.indexOf(ItemStack.EMPTY);
        if (slot < 0) {
            return false;
        }
        items.set(slot, stack);
        System.out.println("[inventory] got " + stack);
        return true;
    }

    /**
     * Always 36 here, whereas Minecraft's getContainerSize also counts the armor and offhand
     * slots, giving 41.
     */
    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }
}
