/*
 * Tells boss Pokémon apart by a boolean in their persistent data; a Pokémon without the tag reads
 * as false.
 */
package com.belnerel.util;

import com.cobblemon.mod.common.pokemon.Pokemon;

/**
 * Boss工具类
 */
public class BossUtils {
    /** BossPokemonCreator 写入宝可梦持久数据的Boss标记 */
    public static final String BOSS_TAG = "cobblemonboss:boss";

    public static boolean isBoss(Pokemon pokemon) {
        return pokemon.getPersistentData().getBoolean(BOSS_TAG);
    }
}
