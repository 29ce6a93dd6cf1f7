/*
 * Configures the periodic boss spawn roll: an on/off switch, the number of ticks between checks,
 * and the chance that each check spawns a boss.
 */
package com.belnerel.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class BossSpawnConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue ENABLE_BOSS_SPAWN;
    public static final ModConfigSpec.IntValue CHECK_INTERVAL_TICKS;
    public static final ModConfigSpec.DoubleValue SPAWN_CHANCE;

    static {
        BUILDER.push("Boss Spawn Settings");

        ENABLE_BOSS_SPAWN = BUILDER
                .comment("是否启用Boss生成系统")
                .define("enableBossSpawn", true);
        // At 20 ticks per second, the 100–72000 range spans 5 seconds to 1 hour; the default of
        // 12000 is 10 minutes.
        CHECK_INTERVAL_TICKS = BUILDER
                .comment("检查生成间隔（ticks），20 ticks = 1秒，默认10分钟（12000 ticks）")
                .defineInRange("checkIntervalTicks", 12000, 100, 72000);
        // With the default of 0.1 and a 10-minute interval, one spawn is expected roughly every
        // 100 minutes.
        SPAWN_CHANCE = BUILDER
                .comment("每次检查时的生成概率（0.0-1.0），默认10%")
                .defineInRange("spawnChance", 0.1, 0.0, 1.0);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
