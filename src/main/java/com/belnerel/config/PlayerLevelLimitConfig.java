/*
 * Defines the player Pokémon level cap as an enable switch (default true) plus the cap value, both
 * built into SPEC.
 */
package com.belnerel.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class PlayerLevelLimitConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue ENABLE_PLAYER_LEVEL_LIMIT;
    public static final ModConfigSpec.IntValue MAX_PLAYER_POKEMON_LEVEL;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.comment("玩家宝可梦等级限制配置").push("playerLevelLimit");

        ENABLE_PLAYER_LEVEL_LIMIT = builder
                .comment("启用玩家宝可梦等级限制 (默认: true)")
                .define("enablePlayerLevelLimit", true);

        // Accepts 1–10000 with a default of 100, so the cap can be set above the 900 ceiling
        // allowed for boss levels.
        MAX_PLAYER_POKEMON_LEVEL = builder
                .comment("玩家宝可梦最大等级限制 (默认: 100)")
                .defineInRange("maxPlayerPokemonLevel", 100, 1, 10000);

        builder.pop();
        SPEC = builder.build();
    }
}
