/*
 * Drives a running test server for the mod's tests: start loads the mod, boots the server and
 * keeps its first online player, and the other helpers act through those shared static fields, so
 * start must run before any of them.
 */
package com.belnerel;

import com.electronwill.nightconfig.core.Config;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

/** The server as the start builds it, in target/test-run. */
public class TestServer {
    public static ModContainer container;
    public static MinecraftServer server;
    public static ServerPlayer player;

    public static void start() throws Exception {
        container = Main.loadMod();
        server = Main.start();
        // Throws if no player is online, since the list is read at index 0.
        player = server.getPlayerList().getPlayers().get(0);
    }

    public static void run(String line) throws CommandSyntaxException {
        // Level 4 passes every hasPermission check asking for 4 or less.
        server.getCommands().getDispatcher().execute(line, new CommandSourceStack(player, 4));
    }

    /** Sets one config value the way a config file read by the host does. */
    public static void set(ModConfigSpec spec, String path, Object value) {
        Config config = Config.inMemory();
        config.set(path, value);
        spec.acceptConfig(config);
    }

    public static <T> List<T> entities(Class<T> type) {
        List<T> found = new ArrayList<>();
        // Scans every entity in the player's level on each call; an empty list means nothing
        // matched.
        player.serverLevel().getAllEntities().forEach(entity -> {
            if (type.isInstance(entity)) {
                found.add(type.cast(entity));
            }
        });
        return found;
    }
}
