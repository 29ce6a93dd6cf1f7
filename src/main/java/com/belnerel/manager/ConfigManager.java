/*
 * Registers seven server config files with the mod container and exposes their values through
 * static getters that refuse to read too early. initialize registers the specs once, guarded by
 * one flag. onConfigLoaded, taken as a common-setup callback, sets a second flag. Every getter
 * except getMaxBossLevel checks that second flag and throws IllegalStateException until it is set.
 * getMaxBossLevel instead returns a fixed fallback of 100 before that point. Neither flag is ever
 * cleared by this class.
 */
package com.belnerel.manager;

import com.belnerel.config.BossBattleCheckConfig;
import com.belnerel.config.BossCaptureConfig;
import com.belnerel.config.BossImmuneConfig;
import com.belnerel.config.BossLevelConfig;
import com.belnerel.config.BossRewardConfig;
import com.belnerel.config.BossSpawnConfig;
import com.belnerel.config.PlayerLevelLimitConfig;

import java.util.List;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * 主配置管理器
 * 负责注册和访问所有模块的配置
 */
public class ConfigManager {

    // 配置初始化标志
    private static boolean initialized = false;

    // 配置加载状态标志（用于确保配置文件已加载）
    private static boolean configsLoaded = false;

    /**
     * 初始化所有配置
     * 
     * @param modContainer Mod容器
     */
    public static void initialize(ModContainer modContainer) {
        // A repeat call returns here, so this method registers each file name with the container
        // at most once per run.
        if (initialized)
            return;

        // 注册所有模块配置
        modContainer.registerConfig(ModConfig.Type.SERVER, BossSpawnConfig.SPEC, "boss-spawn.toml");
        modContainer.registerConfig(ModConfig.Type.SERVER, BossCaptureConfig.SPEC, "boss-capture.toml");
        modContainer.registerConfig(ModConfig.Type.SERVER, BossRewardConfig.SPEC, "boss-reward.toml");
        modContainer.registerConfig(ModConfig.Type.SERVER, BossLevelConfig.SPEC, "boss-level.toml");
        modContainer.registerConfig(ModConfig.Type.SERVER, BossBattleCheckConfig.SPEC, "boss-battle-check.toml");
        modContainer.registerConfig(ModConfig.Type.SERVER, BossImmuneConfig.SPEC, "boss-immune.toml");
        modContainer.registerConfig(ModConfig.Type.SERVER, PlayerLevelLimitConfig.SPEC, "player-level-limit.toml");

        // Set only after all seven registrations succeed; if one of them throws, the flag stays
        // false and a later call tries all seven again.
        initialized = true;
    }

    /**
     * 配置文件加载完成回调
     * 
     * @param event Mod通用设置事件
     */
    public static void onConfigLoaded(FMLCommonSetupEvent event) {
        // The event object is not read; only the moment this runs matters, since it opens all
        // guarded getters below.
        configsLoaded = true;
    }

    /**
     * 检查配置是否已加载
     */
    private static void checkConfigLoaded() {
        // Only the flag is tested, so a getter called before common setup throws even if the spec
        // already holds values.
        if (!configsLoaded) {
            throw new IllegalStateException(
                    "Config not loaded yet. Cannot access config values before config is loaded.");
        }
    }

    // ========== Boss Level Config ==========
    public static int getMaxBossLevel() {
        // 配置加载前返回默认值
        if (!configsLoaded) {
            // Used whenever the loaded flag is unset, for example when this is called before the
            // common-setup callback; from then on, the configured value is read instead.
            return 100; // 默认值
        }
        return BossLevelConfig.MAX_BOSS_LEVEL.get();
    }

    public static int getMinBossLevel() {
        checkConfigLoaded();
        return BossLevelConfig.MIN_BOSS_LEVEL.get();
    }

    public static double getBossLevelMultiplier() {
        checkConfigLoaded();
        return BossLevelConfig.BOSS_LEVEL_MULTIPLIER.get();
    }

    public static boolean includePCPokemon() {
        checkConfigLoaded();
        return BossLevelConfig.INCLUDE_PC_POKEMON.get();
    }

    public static boolean scaleByMaxLevel() {
        checkConfigLoaded();
        return BossLevelConfig.SCALE_BY_MAX_LEVEL.get();
    }

    // ========== Battle Check Config ==========
    public static boolean isBattleCheckEnabled() {
        checkConfigLoaded();
        // The battle-check group is read through a static INSTANCE of its config class, while
        // every other group here reads static fields on the class directly.
        return BossBattleCheckConfig.INSTANCE.ENABLE_BATTLE_CHECK.get();
    }

    public static boolean isCancelBattleEnabled() {
        checkConfigLoaded();
        return BossBattleCheckConfig.INSTANCE.CANCEL_BATTLE.get();
    }

    public static boolean isPokemonCheckEnabled() {
        checkConfigLoaded();
        return BossBattleCheckConfig.INSTANCE.ENABLE_POKEMON_CHECK.get();
    }

    public static boolean isItemCheckEnabled() {
        checkConfigLoaded();
        return BossBattleCheckConfig.INSTANCE.ENABLE_ITEM_CHECK.get();
    }

    public static boolean isMoveCheckEnabled() {
        checkConfigLoaded();
        return BossBattleCheckConfig.INSTANCE.ENABLE_MOVE_CHECK.get();
    }

    public static List<? extends String> getBannedPokemonList() {
        checkConfigLoaded();
        // The wildcard element type lets callers read the configured names but not add to the list
        // through this type.
        return BossBattleCheckConfig.INSTANCE.BANNED_POKEMON_LIST.get();
    }

    public static List<? extends String> getBannedItemsList() {
        checkConfigLoaded();
        return BossBattleCheckConfig.INSTANCE.BANNED_ITEMS_LIST.get();
    }

    public static List<? extends String> getBannedMovesList() {
        checkConfigLoaded();
        return BossBattleCheckConfig.INSTANCE.BANNED_MOVES_LIST.get();
    }

    // ========== Boss Spawn Config ==========
    public static boolean isBossSpawnEnabled() {
        checkConfigLoaded();
        return BossSpawnConfig.ENABLE_BOSS_SPAWN.get();
    }

    public static int getCheckIntervalTicks() {
        checkConfigLoaded();
        return BossSpawnConfig.CHECK_INTERVAL_TICKS.get();
    }

    public static double getSpawnChance() {
        checkConfigLoaded();
        return BossSpawnConfig.SPAWN_CHANCE.get();
    }

    // ========== Boss Capture Config ==========
    public static boolean isBossCapturePrevented() {
        checkConfigLoaded();
        return BossCaptureConfig.PREVENT_BOSS_CAPTURE.get();
    }

    public static boolean showCaptureMessage() {
        checkConfigLoaded();
        return BossCaptureConfig.SHOW_CAPTURE_MESSAGE.get();
    }

    // ========== Boss Reward Config ==========
    public static double getMinDropRate() {
        checkConfigLoaded();
        // BossRewardSystem interpolates between this rate and the maximum below, starting here for
        // a level-zero boss.
        return BossRewardConfig.MIN_DROP_RATE.get();
    }

    public static double getMaxDropRate() {
        checkConfigLoaded();
        // Reached by a boss whose level is at or above getLevelScale; higher levels do not raise
        // the rate further.
        return BossRewardConfig.MAX_DROP_RATE.get();
    }

    public static int getLevelScale() {
        checkConfigLoaded();
        // BossRewardSystem divides the capped boss level by this value to get the level ratio, so
        // it sets how many levels it takes to reach the maximum drop rate.
        return BossRewardConfig.LEVEL_SCALE.get();
    }

    // ========== Boss Immune Config ==========
    public static boolean isBossImmuneEnabled() {
        checkConfigLoaded();
        return BossImmuneConfig.ENABLE_BOSS_IMMUNE.get();
    }

    // ========== Player Level Limit Config ==========
    public static boolean isPlayerLevelLimitEnabled() {
        checkConfigLoaded();
        return PlayerLevelLimitConfig.ENABLE_PLAYER_LEVEL_LIMIT.get();
    }

    public static int getMaxPlayerPokemonLevel() {
        checkConfigLoaded();
        return PlayerLevelLimitConfig.MAX_PLAYER_POKEMON_LEVEL.get();
    }
}
