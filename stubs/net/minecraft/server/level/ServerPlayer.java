// Stand-in for Minecraft's ServerPlayer: each message it receives is printed and kept.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Entity {
    public final List<String> receivedMessages = new ArrayList<>();
    private final String name;
    private final Inventory inventory = new Inventory();

    public ServerPlayer(ServerLevel level, Vec3 position, String name) {
        super(level, position);
        this.name = name;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    /**
     * Always false here, whereas Minecraft's answer depends on the player's game mode.
     */
    public boolean isSpectator() { return false; }
    public Inventory getInventory() { return inventory; }

    public void sendSystemMessage(Component message) {
        receivedMessages.add(message.getString());
        System.out.println("[to " + name + "] " + message.getString());
    }
}
