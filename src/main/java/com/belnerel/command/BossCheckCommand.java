/*
 * Registers a /bosscheck command that tells the player who runs it the id of the biome they stand
 * in and which boss definitions BossSpawnSystem says are available to them there. The handler
 * reads both values first. It then sends one biome line, a fallback line when the list is empty,
 * and one line per boss with its display name, id and spawn weight.
 */
package com.belnerel.command;

import com.belnerel.data.BossDefinition;
import com.belnerel.system.BossSpawnSystem;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * /bosscheck 显示玩家所在生物群系可以生成的Boss
 */
public class BossCheckCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("bosscheck").executes(BossCheckCommand::checkBosses));
    }

    private static int checkBosses(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        // Throws CommandSyntaxException when the source is not a player, such as the server
        // console, so nothing is sent.
        ServerPlayer player = source.getPlayerOrException();
        String biomeId = String.valueOf(BossSpawnSystem.getPlayerBiomeId(player));
        List<BossDefinition> bosses = BossSpawnSystem.getAvailableBossesForPlayer(player);

        source.sendSuccess(() -> Component.translatable("boss.command.bosscheck.biome", biomeId), false);
        if (bosses.isEmpty()) {
            source.sendSuccess(() -> Component.translatable("boss.command.bosscheck.none"), false);
        }
        for (BossDefinition boss : bosses) {
            source.sendSuccess(() -> Component.translatable("boss.command.bosscheck.entry", boss.displayName(),
                    boss.id().toString(), boss.spawnWeight()), false);
        }
        return Command.SINGLE_SUCCESS;
    }
}
