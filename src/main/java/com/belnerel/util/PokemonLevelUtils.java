/*
 * Supplies the two numbers that boss levelling needs: the highest level among a player's Pokémon,
 * and the boss level derived from it through the level config.
 */
package com.belnerel.util;

import com.belnerel.manager.ConfigManager;
import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;

/**
 * 宝可梦等级工具
 */
public class PokemonLevelUtils {

    /**
     * 玩家队伍（按配置含PC）中宝可梦的最高等级，没有宝可梦时为0
     */
    public static int getPlayerMaxPokemonLevel(ServerPlayer player) {
        int maxLevel = 0;
        for (Pokemon pokemon : Cobblemon.INSTANCE.getStorage().getParty(player)) {
            maxLevel = Math.max(maxLevel, pokemon.getLevel());
        }
        if (ConfigManager.includePCPokemon()) {
            for (Pokemon pokemon : Cobblemon.INSTANCE.getStorage().getPC(player)) {
                maxLevel = Math.max(maxLevel, pokemon.getLevel());
            }
        }
        return maxLevel;
    }

    /**
     * 计算Boss等级：按倍数缩放或使用最低等级，结果限制在最低与最高等级之间
     */
    public static int calculateBossLevel(int playerMaxLevel) {
        // Example with multiplier 1.5 and minimum 5: 20 gives 30, while 2 gives round(3.0) = 3,
        // which the clamp raises to 5.
        int level = ConfigManager.scaleByMaxLevel()
                ? (int) Math.round(playerMaxLevel * ConfigManager.getBossLevelMultiplier())
                : ConfigManager.getMinBossLevel();
        // The minimum is applied last, so it wins if it is set above the maximum.
        return Math.max(ConfigManager.getMinBossLevel(), Math.min(level, ConfigManager.getMaxBossLevel()));
    }
}
