/*
 * Declares three reward settings under "Boss Reward Settings": lower and upper drop probabilities
 * and a level scale for the drop-rate calculation. Each value is range-checked when loaded.
 */
package com.belnerel.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class BossRewardConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.DoubleValue MIN_DROP_RATE;
    public static final ModConfigSpec.DoubleValue MAX_DROP_RATE;
    public static final ModConfigSpec.IntValue LEVEL_SCALE;

    static {
        BUILDER.push("Boss Reward Settings");

        // Each rate is checked only against 0.0–1.0 on its own; the default minimum is 0.1 and the
        // default maximum is 1.0.
        MIN_DROP_RATE = BUILDER
                .comment("Minimum drop rate for boss rewards (0.0 - 1.0)", "最低掉落概率 (0.0 - 1.0)")
                .defineInRange("minDropRate", 0.1, 0.0, 1.0);
        MAX_DROP_RATE = BUILDER
                .comment("Maximum drop rate for boss rewards (0.0 - 1.0)", "最高掉落概率 (0.0 - 1.0)")
                .defineInRange("maxDropRate", 1.0, 0.0, 1.0);
        // Accepts 1–1000, with a default of 100.
        LEVEL_SCALE = BUILDER
                .comment("Level scale for drop rate calculation", "掉落概率计算的等级尺度")
                .defineInRange("levelScale", 100, 1, 1000);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
