/*
 * Bootstraps the mod. The constructor registers this instance and several listener classes on the
 * NeoForge game event bus, sets up configuration through the mod container, and hooks common setup
 * on the mod event bus. Boss definitions live in BossManager, which is added as a reload listener
 * so that data pack reloads refresh it. It is also reloaded once directly when the server starts.
 * Both commands are registered on every dispatcher the game supplies.
 */
package com.belnerel;

import com.belnerel.manager.BossManager;
import com.belnerel.manager.ConfigManager;
import com.belnerel.system.BossRewardSystem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

@Mod(CobblemonBoss.MODID)
public class CobblemonBoss {
    public static final String MODID = "cobblemonboss";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CobblemonBoss(IEventBus modEventBus, ModContainer modContainer) {
        // Registering the instance rather than the class is what lets the non-static
        // @SubscribeEvent methods below receive game-bus events.
        NeoForge.EVENT_BUS.register(this);

        // This runs in the constructor, ahead of onCommonSetup, which later calls
        // ConfigManager.onConfigLoaded.
        ConfigManager.initialize(modContainer);

        modEventBus.addListener(this::onCommonSetup);

        // Called only to create the singleton early; the returned instance is discarded.
        BossRewardSystem.getInstance();

        LOGGER.info("ExampleAuthor");
        // Registering a Class object delivers events only to that class's static @SubscribeEvent
        // methods.
        NeoForge.EVENT_BUS.register(com.belnerel.system.BossSpawnSystem.class);
        NeoForge.EVENT_BUS.register(com.belnerel.listener.BossPokemonCleanupListener.class);

        // These listeners attach themselves through their own register methods rather than through
        // the event bus register call.
        new com.belnerel.listener.BossPokeballHitListener().register();

        new com.belnerel.listener.BossBattlePreCheckListener().register();

        new com.belnerel.listener.PlayerLevelLimitListener().register();

        LOGGER.info("ExampleAuthor");
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        ConfigManager.onConfigLoaded(event);
        LOGGER.info("CobblemonBoss configuration loaded successfully");
    }

    @SubscribeEvent
    public void onAddReloadListeners(AddReloadListenerEvent event) {
        LOGGER.info("https://author.example/user/ExampleAuthor");
        // Adding the manager here makes it reload its data with each data pack reload.
        event.addListener(BossManager.getInstance());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("CobblemonBoss mod starting...");

        // Loads boss data from the server's resource manager at startup by calling the reload
        // method directly.
        BossManager.getInstance().onResourceManagerReload(event.getServer().getResourceManager());

        LOGGER.info("CobblemonBoss mod started successfully!");
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Commands go onto each new dispatcher: at startup and again after every data pack reload.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        com.belnerel.command.SpawnBossCommand.register(dispatcher);
        com.belnerel.command.BossCheckCommand.register(dispatcher);
    }
}
