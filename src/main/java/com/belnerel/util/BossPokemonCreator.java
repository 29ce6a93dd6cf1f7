/*
 * Turns a boss definition into a new Cobblemon Pokémon of the given level. It looks the species up
 * by name, sets shininess from the argument, names the Pokémon with the display name and writes
 * the boss tag that BossUtils.isBoss reads.
 */
package com.belnerel.util;

import com.belnerel.CobblemonBoss;
import com.belnerel.data.BossDefinition;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.Random;

import net.minecraft.network.chat.Component;

/**
 * Boss宝可梦创建器
 */
public class BossPokemonCreator {

    /**
     * 创建Boss宝可梦；物种不存在时返回null
     * The form is applied afterwards by BossSpawnSystem, so form and random are not used here.
     */
    public static Pokemon createBossPokemon(BossDefinition definition, int level, String form, boolean shiny,
            Random random) {
        Species species = PokemonSpecies.INSTANCE.getByName(definition.species());
        // Callers must handle the null result; the warning names both the species and the boss id.
        if (species == null) {
            CobblemonBoss.LOGGER.warn("Unknown species '{}' in boss {}", definition.species(), definition.id());
            return null;
        }

        Pokemon pokemon = species.create(level);
        pokemon.setShiny(shiny);
        // 昵称即显示名称：实体名称和奖励系统按显示名称查找定义都依赖它
        pokemon.setNickname(Component.literal(definition.displayName()));
        pokemon.getPersistentData().putBoolean(BossUtils.BOSS_TAG, true);
        return pokemon;
    }
}
