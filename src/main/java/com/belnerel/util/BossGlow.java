/*
 * Marks a Pokémon entity as glowing by setting its glowing tag; no other entity or Pokémon state
 * is changed here.
 */
package com.belnerel.util;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.server.level.ServerLevel;

/**
 * Boss发光效果
 */
public class BossGlow {

    /**
     * 只设置发光，不做其他处理
     */
    public static void setupGlowOnly(PokemonEntity entity, Pokemon pokemon, ServerLevel level) {
        entity.setGlowingTag(true);
    }
}
