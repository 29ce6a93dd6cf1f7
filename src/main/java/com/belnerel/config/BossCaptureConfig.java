/*
 * Holds two capture toggles, both defaulting to true, in one section that the static block builds
 * into SPEC.
 */
package com.belnerel.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class BossCaptureConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue PREVENT_BOSS_CAPTURE;
    public static final ModConfigSpec.BooleanValue SHOW_CAPTURE_MESSAGE;

    static {
        // The section name contains spaces, so it appears as a quoted key in the TOML config file.
        BUILDER.push("Boss Capture Settings");

        PREVENT_BOSS_CAPTURE = BUILDER
                .comment("是否阻止捕捉Boss宝可梦")
                .define("preventBossCapture", true);
        SHOW_CAPTURE_MESSAGE = BUILDER
                .comment("是否显示捕捉阻止消息")
                .define("showCaptureMessage", true);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
