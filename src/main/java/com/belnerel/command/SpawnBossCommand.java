/*
 * Registers /spawnboss <boss>, which looks up a boss definition by its resource id and spawns it
 * at once at the block the running player stands on. Sources below permission level 2 do not see
 * the command at all. The handler reports success with the boss's display name, or failure with
 * the id that was typed.
 */
package com.belnerel.command;

import com.belnerel.data.BossDefinition;
import com.belnerel.manager.BossManager;
import com.belnerel.system.BossSpawnSystem;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * /spawnboss <boss> 在执行者位置生成指定Boss（需要权限等级2）
 */
public class SpawnBossCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("spawnboss")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("boss", ResourceLocationArgument.id())
                        .executes(SpawnBossCommand::spawnBoss)));
    }

    private static int spawnBoss(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        ServerPlayer player = source.getPlayerOrException();
        ResourceLocation bossId = ResourceLocationArgument.getId(context, "boss");

        // Linear search over every loaded definition: the first one whose id equals the argument
        // is spawned, and the method returns at once.
        for (BossDefinition boss : BossManager.getAllBossDefinitions()) {
            if (boss.id().equals(bossId)) {
                BossSpawnSystem.spawnBossImmediately(player, boss, player.blockPosition());
                // Passing true also broadcasts the success message to other operators, not just to
                // the runner.
                source.sendSuccess(() -> Component.translatable("boss.command.spawnboss.success", boss.displayName()),
                        true);
                return Command.SINGLE_SUCCESS;
            }
        }

        source.sendFailure(Component.translatable("boss.command.spawnboss.unknown", bossId.toString()));
        // Returning 0 marks the command as failed to whoever dispatched it.
        return 0;
    }
}
