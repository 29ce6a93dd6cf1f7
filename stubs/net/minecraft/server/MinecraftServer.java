// Stand-in for Minecraft's MinecraftServer: one level.
package net.minecraft.server;

import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private Commands commands = new Commands();
    private final ResourceManager resourceManager;
    private final ServerLevel overworld;
    private boolean running = true;

    public MinecraftServer(ResourceManager resourceManager, ServerLevel overworld) {
        this.resourceManager = resourceManager;
        this.overworld = overworld;
    }

    public boolean isRunning() { return running; }
    public void halt(boolean waitForShutdown) { running = false; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public ResourceManager getResourceManager() { return resourceManager; }
    public Iterable<ServerLevel> getAllLevels() { return List.of(overworld); }

    /**
     * Runs each listener on the caller's thread, then swaps in an empty Commands with no
     * registration event, whereas Minecraft reloads off the main thread and rebuilds registered
     * commands.
     */
    public void reloadResources(List<SimplePreparableReloadListener<?>> listeners) {
        listeners.forEach(listener -> listener.reload(resourceManager));
        commands = new Commands();
    }
}
