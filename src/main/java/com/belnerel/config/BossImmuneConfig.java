/*
 * Defines a single boolean switch, enableBossImmune (default true), under the immune section and
 * builds it into SPEC.
 */
package com.belnerel.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class BossImmuneConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue ENABLE_BOSS_IMMUNE;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.comment("Boss 免免疫配置").push("immune");

        ENABLE_BOSS_IMMUNE = builder
                .comment("是否启用 Boss 免免疫功能（默认为 true）")
                .define("enableBossImmune", true);

        builder.pop();
        // build() is called after pop, so the section is closed before the spec is finalized.
        SPEC = builder.build();
    }
}
