/*
 * Declares the boss battle check settings as a NeoForge config spec. There is a master switch, a
 * choice to cancel the battle, and three banned lists for Pokémon, items and moves, each with its
 * own toggle. The static block builds the spec and the single shared INSTANCE together, so the
 * public fields are filled only by that one constructor call. Options nest as battle_check.basic,
 * .pokemon, .items and .moves.
 */
package com.belnerel.config;

import java.util.Arrays;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Boss战斗检测配置
 */
public class BossBattleCheckConfig {
    public static final ModConfigSpec SPEC;
    public static final BossBattleCheckConfig INSTANCE;

    static {
        // configure runs the constructor against a fresh builder and returns the built object
        // paired with the finished spec, so INSTANCE's values are bound to SPEC.
        Pair<BossBattleCheckConfig, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(BossBattleCheckConfig::new);
        SPEC = pair.getRight();
        INSTANCE = pair.getLeft();
    }

    // ========== 基础设置 ==========

    /** 是否启用Boss战斗检测功能 */
    public final ModConfigSpec.BooleanValue ENABLE_BATTLE_CHECK;

    /** 检测到禁用内容时是否取消战斗 */
    public final ModConfigSpec.BooleanValue CANCEL_BATTLE;

    // ========== 禁用宝可梦设置 ==========

    /** 是否检查禁用宝可梦 */
    public final ModConfigSpec.BooleanValue ENABLE_POKEMON_CHECK;

    /** 禁用的宝可梦列表（宝可梦ID，如 "cobblemon:ditto"） */
    public final ModConfigSpec.ConfigValue<List<? extends String>> BANNED_POKEMON_LIST;

    // ========== 禁用道具设置 ==========

    /** 是否检查禁用道具 */
    public final ModConfigSpec.BooleanValue ENABLE_ITEM_CHECK;

    /** 禁用的道具列表（道具ID，如 "cobblemon:master_ball"） */
    public final ModConfigSpec.ConfigValue<List<? extends String>> BANNED_ITEMS_LIST;

    // ========== 禁用技能设置 ==========

    /** 是否检查禁用技能 */
    public final ModConfigSpec.BooleanValue ENABLE_MOVE_CHECK;

    /** 禁用的技能列表（技能ID，如 "endeavor"） */
    public final ModConfigSpec.ConfigValue<List<? extends String>> BANNED_MOVES_LIST;

    // constructor
    public BossBattleCheckConfig(ModConfigSpec.Builder builder) {
        // Every push in this constructor is matched by a pop, with the outermost one closed at the
        // end. An unbalanced push would nest later keys under the wrong section.
        builder.push("battle_check");

        // ========== 基础设置 ==========
        builder.comment("战斗检测基础设置").push("basic");

        // Defaults to false, so no check runs until this is enabled, even though each sub-check
        // defaults to true.
        ENABLE_BATTLE_CHECK = builder
                .comment("是否启用Boss战斗检测功能")
                .define("enableBattleCheck", false);

        CANCEL_BATTLE = builder
                .comment("检测到禁用内容时是否取消战斗")
                .define("cancelBattle", true);

        builder.pop();

        // ========== 禁用宝可梦设置 ==========
        builder.comment("禁用宝可梦设置").push("pokemon");

        ENABLE_POKEMON_CHECK = builder
                .comment("是否检查禁用宝可梦")
                .define("enablePokemonCheck", true);

        // The validator accepts only String elements. The default list holds a single namespaced
        // ID.
        BANNED_POKEMON_LIST = builder
                .comment("禁用宝可梦列表（宝可梦ID）")
                .defineList("bannedPokemonList", Arrays.asList("cobblemon:ditto"), obj -> obj instanceof String);

        builder.pop();

        // ========== 禁用道具设置 ==========
        builder.comment("禁用道具设置").push("items");

        ENABLE_ITEM_CHECK = builder
                .comment("是否检查禁用道具")
                .define("enableItemCheck", true);

        BANNED_ITEMS_LIST = builder
                .comment("禁用道具列表（道具ID）", "示例：[\"cobblemon:master_ball\"]")
                .defineList("bannedItemsList", Arrays.asList("cobblemon:master_ball"), obj -> obj instanceof String);

        builder.pop();

        // ========== 禁用技能设置 ==========
        builder.comment("禁用技能设置").push("moves");

        ENABLE_MOVE_CHECK = builder
                .comment("是否检查禁用技能")
                .define("enableMoveCheck", true);

        // Unlike the Pokémon and item defaults, the default move ID carries no namespace.
        BANNED_MOVES_LIST = builder
                .comment("禁用技能列表（技能ID）")
                .defineList("bannedMovesList", Arrays.asList("endeavor"), obj -> obj instanceof String);

        builder.pop();

        // Closes battle_check, returning the builder to the root level.
        builder.pop();
    }

}
