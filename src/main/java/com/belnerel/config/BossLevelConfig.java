/*
 * Defines boss level tuning: a multiplier, minimum and maximum levels, and switches for counting
 * PC Pokémon and for scaling by the player's highest level. defineInRange bounds each numeric
 * value when the config loads.
 */
package com.belnerel.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class BossLevelConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.DoubleValue BOSS_LEVEL_MULTIPLIER;
    public static final ModConfigSpec.IntValue MIN_BOSS_LEVEL;
    public static final ModConfigSpec.IntValue MAX_BOSS_LEVEL;
    public static final ModConfigSpec.BooleanValue INCLUDE_PC_POKEMON;
    public static final ModConfigSpec.BooleanValue SCALE_BY_MAX_LEVEL;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.comment("BOSS等级配置").push("level");

        // The 1.0–10.0 range never lets the multiplier go below 1. Per the option's own
        // description, the default 1.5 with a highest player level of 40 gives 60.
        BOSS_LEVEL_MULTIPLIER = builder
                .comment("BOSS等级倍数 (默认: 1.5 = 玩家最高等级的1.5倍)")
                .defineInRange("bossLevelMultiplier", 1.5, 1.0, 10.0);

        MIN_BOSS_LEVEL = builder
                .comment("BOSS最低等级 (默认: 5)")
                .defineInRange("minBossLevel", 5, 1, 100);

        // Allowed values are 50–900. Because minBossLevel accepts 1–100, the two ranges overlap
        // between 50 and 100.
        MAX_BOSS_LEVEL = builder
                .comment("BOSS最高等级 (默认: 900)")
                .defineInRange("maxBossLevel", 900, 50, 900);

        INCLUDE_PC_POKEMON = builder
                .comment("是否包含PC中的宝可梦等级 (默认: true)")
                .define("includePCPokemon", true);

        SCALE_BY_MAX_LEVEL = builder
                .comment("是否基于玩家最高等级计算 (默认: true，如果关闭则使用固定等级)")
                .define("scaleByMaxLevel", true);

        builder.pop();
        SPEC = builder.build();
    }
}
