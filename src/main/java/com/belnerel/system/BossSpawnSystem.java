/*
 * Runs a periodic, chance-based boss spawn around each eligible player on the server. A server
 * tick handler counts ticks, and once the configured interval is reached it rolls the spawn chance
 * for each player. On success, the player's biome filters the boss definitions, one boss is drawn
 * by weight, and a spawn point is searched for each allowed location type. A Pokémon is then
 * created and sent out at that point. The tick counter is static and shared, so one check covers
 * the whole player list, and spawnBossImmediately and getAvailableBossesForPlayer can also be
 * called directly.
 */
package com.belnerel.system;

import com.belnerel.data.BossDefinition;
import com.belnerel.manager.BossManager;
import com.belnerel.manager.ConfigManager;
import com.belnerel.util.BossGlow;
import com.belnerel.util.BossPokemonCreator;
import com.belnerel.util.BossSpawnLocationFinder;
import com.belnerel.util.PokemonLevelUtils;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.Unit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class BossSpawnSystem {
    /**
     * Counts server ticks since the last global check and is reset to zero each time a check runs,
     * so checks fire once per interval for the whole server rather than once per player.
     */
    private static int globalTickCounter = 0;

    @SubscribeEvent //监听时钟
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        // This return comes before the increment, so the counter pauses while spawning is disabled
        // instead of building up toward an immediate check.
        if (server == null || !server.isRunning() || !ConfigManager.isBossSpawnEnabled()) {
            return;
        }

        globalTickCounter++;
        int checkInterval = ConfigManager.getCheckIntervalTicks();

        // With an interval of 200 the check runs on every 200th post-tick; because the comparison
        // is >=, an interval of 1 or less runs it every tick.
        if (globalTickCounter >= checkInterval) {
            globalTickCounter = 0;
            executeGlobalSpawnCheck(server);
        }
    }

    private static void executeGlobalSpawnCheck(MinecraftServer server) {
        if (server.getPlayerList() == null) {
            return;
        }

        double spawnChance = ConfigManager.getSpawnChance();

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (shouldSkipPlayer(player)) {
                continue;
            }

            // nextDouble returns a value in [0, 1), so a chance of 0.05 succeeds about one time in
            // twenty per player per check, 0 never spawns and 1 or more always attempts.
            if (ThreadLocalRandom.current().nextDouble() < spawnChance) {
                attemptSpawnBossForPlayer(player); //逐个判断玩家
            }
        }
    }

    /**
     * Excludes fake players, dead players, spectators and any player whose level reports client
     * side, so only real, living players can trigger a spawn.
     */
    private static boolean shouldSkipPlayer(ServerPlayer player) {
        return player instanceof FakePlayer // 假人判断
                || !player.isAlive()
                || player.level().isClientSide()
                || player.isSpectator();
    }
//筛选
    private static void attemptSpawnBossForPlayer(ServerPlayer player) {
        // Each stage can end the attempt silently: no biome key, no boss for the biome, no
        // selection or no spawn point; the Pokémon is only created once a position exists.
        ResourceLocation biomeId = getPlayerBiomeId(player);
        if (biomeId == null) return;

        List<BossDefinition> availableBosses = getAvailableBossesForBiome(biomeId);
        if (availableBosses.isEmpty()) return;

        BossDefinition selectedBoss = selectBossByWeight(availableBosses);
        if (selectedBoss == null) return;

        BlockPos spawnPos = findSpawnPosition(player, selectedBoss);
        if (spawnPos == null) {
            return;
        }

        spawnBossImmediately(player, selectedBoss, spawnPos);
    }

    public static void spawnBossImmediately(ServerPlayer player, BossDefinition boss, BlockPos spawnPos) {
        // 计算Boss等级
        int playerMaxLevel = PokemonLevelUtils.getPlayerMaxPokemonLevel(player);
        // The boss level is derived from the highest Pokémon level the player has.
        int bossLevel = PokemonLevelUtils.calculateBossLevel(playerMaxLevel);

        // 创建宝可梦实例
        Random random = ThreadLocalRandom.current();
        boolean useShiny = boss.shiny();
        String form = boss.form();

        // Form and shiny come straight from the definition; a null result from creation stops
        // before anything is placed in the world.
        Pokemon bossPokemon = createBossPokemon(boss, bossLevel, form, useShiny, random);
        if (bossPokemon == null) return;

        // 生成实体
        ServerLevel level = player.serverLevel();
        // Adding 0.5 on X and Z puts the entity at the centre of the block column instead of its
        // corner, while Y stays at the block's floor.
        Vec3 spawnVec = new Vec3(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);

        // The callback configures the sent-out entity's name, immunity, facing and glow, and
        // returns Unit.INSTANCE because it is a Kotlin function with a Unit result.
        bossPokemon.sendOut(level, spawnVec, null, entity -> {
            // 设置Boss属性
            entity.setInvulnerable(true);
            entity.setCustomName(bossPokemon.getDisplayName(true));
            entity.setCustomNameVisible(true);

            // 应用免疫设置
            boolean isBossImmuneEnabled = ConfigManager.isBossImmuneEnabled();
            // The entity's final invulnerability follows the boss-immunity config flag, because
            // this call runs after the earlier one.
            entity.setInvulnerable(isBossImmuneEnabled);


            // 设置随机朝向
            Random rand = ThreadLocalRandom.current();
            // Random yaw in [0, 360) degrees; the body rotation copies it so the body faces the
            // same way as the entity.
            entity.setYRot(rand.nextFloat() * 360.0F);
            entity.setYBodyRot(entity.getYRot());

            // 设置发光效果
            BossGlow.setupGlowOnly(entity, bossPokemon, level);

            return Unit.INSTANCE;
        });
    }


    public static ResourceLocation getPlayerBiomeId(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        BlockPos pos = player.blockPosition();
        Holder<Biome> biomeHolder = level.getBiome(pos);
        // Resolves the biome at the player's block to its registry key; getKey gives null for an
        // unregistered biome, which callers treat as no biome.
        return level.registryAccess()
                .registryOrThrow(Registries.BIOME)
                .getKey(biomeHolder.value());
    }

    private static List<BossDefinition> getAvailableBossesForBiome(ResourceLocation biomeId) {
        List<BossDefinition> availableBosses = new ArrayList<>();
        String biomeString = biomeId.toString();

        // Matches on the biome id string in namespace:path form and keeps the manager's order,
        // which the weighted walk depends on.
        for (BossDefinition boss : BossManager.getAllBossDefinitions()) {
            if (boss.canSpawnInBiome(biomeString)) {
                availableBosses.add(boss);
            }
        }
        return availableBosses;
    }

    private static BossDefinition selectBossByWeight(List<BossDefinition> availableBosses) {
        if (availableBosses.isEmpty()) return null;

        // Cumulative weight walk: with weights 3 and 1 the total is 4 and nextInt gives 0 to 3, so
        // 0–2 pick the first boss and 3 picks the second.
        int totalWeight = availableBosses.stream().mapToInt(BossDefinition::spawnWeight).sum();
        // A total of zero or less would make nextInt throw, so the boss is picked uniformly
        // instead.
        if (totalWeight <= 0) {
            return availableBosses.get(ThreadLocalRandom.current().nextInt(availableBosses.size()));
        }

        int randomWeight = ThreadLocalRandom.current().nextInt(totalWeight);
        int currentWeight = 0;

        for (BossDefinition boss : availableBosses) {
            currentWeight += boss.spawnWeight();
            if (randomWeight < currentWeight) {
                return boss;
            }
        }
        return availableBosses.get(0);
    }

    private static BlockPos findSpawnPosition(ServerPlayer player, BossDefinition boss) {
        ServerLevel level = player.serverLevel();
        BlockPos playerPos = player.blockPosition();
        Random random = ThreadLocalRandom.current();

        // 获取Boss允许的生成位置类型
        List<BossDefinition.SpawnLocationType> allowedTypes = boss.getPrioritizedSpawnLocations();

        // 尝试在允许的位置类型中寻找生成点
        for (BossDefinition.SpawnLocationType locationType : allowedTypes) {
            // Location types are tried in the returned order; the first one that yields a position
            // wins, and later types serve only as fallbacks.
            BlockPos spawnPos = BossSpawnLocationFinder.findSpawnPosition(
                    level, playerPos, locationType, 32, random
            );
            if (spawnPos != null) {
                return spawnPos;
            }
        }
        return null;
    }

    private static Pokemon createBossPokemon(BossDefinition definition, int level,
                                             String form, boolean shiny, Random random) {
        Pokemon pokemon = BossPokemonCreator.createBossPokemon(definition, level, form, shiny, random);
        if (pokemon == null) return null;

        // Blank forms and the literal string "null" count as no form, so only a real form name
        // becomes a forced aspect.
        if (form != null && !form.trim().isEmpty() && !form.equals("null")) {
            setPokemonForm(pokemon, form.trim());
        }

        return pokemon;
    }

    private static void setPokemonForm(Pokemon pokemon, String form) {
        // The form becomes a single lowercased forced aspect, and updateForm then recalculates the
        // Pokémon's form from the aspects.
        Set<String> aspects = new HashSet<>();
        aspects.add(form.toLowerCase());
        pokemon.setForcedAspects(aspects);
        pokemon.updateForm();
    }

    /**
     * Returns the bosses eligible in the player's current biome, or an empty list when the biome
     * cannot be resolved.
     */
    public static List<BossDefinition> getAvailableBossesForPlayer(ServerPlayer player) {
        ResourceLocation biomeId = getPlayerBiomeId(player);
        if (biomeId == null) return Collections.emptyList();
        return getAvailableBossesForBiome(biomeId);
    }
}
