/*
 * Grants item rewards to players who win a battle against a boss Pokemon. The singleton's
 * constructor subscribes one listener to Cobblemon's battle-victory event, so no rewards are given
 * until getInstance has been called once. Each losing Pokemon actor that is a boss and matches a
 * loaded definition by display name triggers rewards for every distinct winning player or owner.
 * Each loot entry drops on its own roll, with a chance set by the boss level between the
 * configured minimum and maximum rates. Items that do not fit in the inventory are dropped at the
 * player's feet.
 */
package com.belnerel.system;

import com.belnerel.data.BossDefinition;
import com.belnerel.manager.BossManager;
import com.belnerel.manager.ConfigManager;
import com.belnerel.util.BossUtils;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/**
 * Boss击败奖励系统
 * 监听Boss宝可梦被击败事件，计算掉落物品并发放给击败Boss的玩家
 */
public class BossRewardSystem {

    private static BossRewardSystem instance;
    /**
     * One generator shared by all drop rolls for all players and bosses.
     */
    private final Random random = new Random();

    public static BossRewardSystem getInstance() {
        // The first call builds the instance and so registers the battle listener; later calls
        // reuse it without subscribing again.
        if (instance == null) {
            instance = new BossRewardSystem();
        }
        return instance;
    }

    /**
     * 私有构造函数
     * 初始化时注册事件监听器
     */
    private BossRewardSystem() {
        registerBattleListener();
    }

    /**
     * 注册战斗监听器
     * 使用CobblemonEvents.BATTLE_VICTORY事件
     */
    private void registerBattleListener() {
        // Cobblemon's event API takes a Kotlin Function1, so the handler must return Unit.INSTANCE
        // to fit that signature.
        CobblemonEvents.BATTLE_VICTORY.subscribe(Priority.NORMAL, new Function1<BattleVictoryEvent, Unit>() {
            @Override
            public Unit invoke(BattleVictoryEvent event) {
                handleBossDefeat(event);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 处理Boss被击败事件
     * 
     * @param event 战斗胜利事件
     */
    private void handleBossDefeat(BattleVictoryEvent event) {
        // 遍历失败者列表
        for (BattleActor loser : event.getLosers()) {
            // 检查是否是Pokemon battle actor
            if (loser instanceof PokemonBattleActor pokemonActor) {
                BattlePokemon battlePokemon = pokemonActor.getPokemon();
                if (battlePokemon == null)
                    continue;

                // Boss status, display name and level are all read from this Pokemon, and any null
                // along the chain just skips this loser.
                Pokemon defeatedPokemon = battlePokemon.getOriginalPokemon();
                if (defeatedPokemon == null)
                    continue;

                // 检查是否是Boss宝可梦
                if (!BossUtils.isBoss(defeatedPokemon))
                    continue;

                // 找到对应的Boss定义
                BossDefinition bossDef = getBossDefinitionFromPokemon(defeatedPokemon);
                if (bossDef == null)
                    continue;

                // 获取击败Boss的玩家列表
                List<ServerPlayer> defeatingPlayers = findDefeatingPlayers(event);
                if (defeatingPlayers.isEmpty())
                    continue;

                // 为每个玩家发放奖励
                for (ServerPlayer player : defeatingPlayers) {
                    // calculateRewards runs once per player, so each player rolls the drop chances
                    // independently and may get different items.
                    giveRewards(player, defeatedPokemon, bossDef);
                }
            }
        }
    }

    /**
     * 从BattleVictoryEvent提取击败Boss的玩家
     * 
     * @param event 战斗胜利事件
     * @return 玩家列表
     */
    private List<ServerPlayer> findDefeatingPlayers(BattleVictoryEvent event) {
        // A winner found both as a player actor and as the owner of a winning Pokemon actor would
        // be added twice; the distinct step below removes the repeat.
        List<ServerPlayer> players = new ArrayList<>();

        // 遍历所有胜利者，寻找玩家
        for (BattleActor winner : event.getWinners()) {
            // 直接是玩家
            if (winner instanceof PlayerBattleActor playerActor) {
                ServerPlayer player = playerActor.getEntity();
                if (player != null) {
                    players.add(player);
                }
            }
            // 获取宝可梦的主人
            else if (winner instanceof PokemonBattleActor pokemonActor) {
                BattlePokemon battlePokemon = pokemonActor.getPokemon();
                if (battlePokemon != null) {
                    Pokemon pokemon = battlePokemon.getOriginalPokemon();
                    if (pokemon != null) {
                        ServerPlayer owner = pokemon.getOwnerPlayer();
                        if (owner != null) {
                            players.add(owner);
                        }
                    }
                }
            }
        }

        // 去重
        return players.stream().distinct().collect(Collectors.toList());
    }

    /**
     * 从Pokemon获取Boss定义
     * 
     * @param pokemon Boss宝可梦
     * @return Boss定义
     */
    private BossDefinition getBossDefinitionFromPokemon(Pokemon pokemon) {
        // 通过显示名称查找Boss定义
        String displayName = pokemon.getDisplayName(false).getString();
        for (BossDefinition bossDef : BossManager.getAllBossDefinitions()) {
            if (bossDef.displayName().equals(displayName)) {
                return bossDef;
            }
        }
        return null;
    }

    /**
     * 给予玩家Boss击败奖励
     * 
     * @param player        玩家
     * @param bossPokemon   Boss宝可梦
     * @param bossDef       Boss定义
     */
    private void giveRewards(ServerPlayer player, Pokemon bossPokemon, BossDefinition bossDef) {
        // 获取Boss等级
        int bossLevel = bossPokemon.getLevel();

        // 计算掉落物品
        List<ItemStack> rewards = calculateRewards(bossLevel, bossDef);
        if (rewards.isEmpty()) {
            return;
        }

        // 发放物品到玩家背包
        giveRewardItems(player, rewards);
    }

    /**
     * 计算Boss奖励物品
     * 根据Boss等级和Boss定义的战利品列表来决定掉落
     * 
     * @param bossLevel Boss等级
     * @param bossDef Boss定义
     * @return 奖励物品列表
     */
    private List<ItemStack> calculateRewards(int bossLevel, BossDefinition bossDef) {
        List<ItemStack> rewards = new ArrayList<>();
        List<ResourceLocation> lootTable = bossDef.lootTable();

        // Returns before any config getter runs, so a boss with no loot never reaches the
        // loaded-config check.
        if (lootTable == null || lootTable.isEmpty()) {
            return rewards;
        }

        // 从配置获取掉落率范围
        double minDropRate = ConfigManager.getMinDropRate();
        double maxDropRate = ConfigManager.getMaxDropRate();
        int levelScale = ConfigManager.getLevelScale();

        // 根据Boss等级计算掉落率
        double levelDropRate = calculateLevelDropRate(bossLevel, levelScale, minDropRate, maxDropRate);

        // 遍历Boss指定的战利品列表
        for (ResourceLocation itemId : lootTable) {
            // 根据等级掉落率判断是否掉落
            if (random.nextDouble() <= levelDropRate) {
                // An ID that resolves to no real item yields an empty stack and is skipped rather
                // than added.
                ItemStack itemStack = createItemStack(itemId);
                if (!itemStack.isEmpty()) {
                    rewards.add(itemStack);
                }
            }
        }

        return rewards;
    }

    /**
     * 根据Boss等级计算掉落率
     * 等级越高掉落率越高，线性插值
     * 
     * @param bossLevel Boss等级
     * @param levelScale 等级缩放基准
     * @param minDropRate 最小掉落率
     * @param maxDropRate 最大掉落率
     * @return 计算后的掉落率
     */
    private double calculateLevelDropRate(int bossLevel, int levelScale, double minDropRate, double maxDropRate) {
        // 计算等级比例（0.0到1.0）
        double levelRatio = Math.min(bossLevel, levelScale) / (double) levelScale;
        // 根据等级比例计算掉落率
        return minDropRate + (maxDropRate - minDropRate) * levelRatio;
    }

    /**
     * 从物品ID创建物品实例
     * 
     * @param itemId 物品资源位置
     * @return 物品栈
     */
    private ItemStack createItemStack(ResourceLocation itemId) {
        // In the item registry an unknown ID resolves to air, which the AIR check turns into an
        // empty stack.
        Item item = BuiltInRegistries.ITEM.get(itemId);
        if (item != null && item != Items.AIR) {
            // Each loot entry gives one item, so duplicate IDs in the table are the only way to
            // get several of the same item.
            return new ItemStack(item, 1);
        }
        return ItemStack.EMPTY;
    }

    /**
     * 给予玩家奖励物品
     * 如果背包满了则掉落在地上
     * 
     * @param player 玩家
     * @param rewards 奖励物品列表
     */
    private void giveRewardItems(ServerPlayer player, List<ItemStack> rewards) {
        ServerLevel level = player.serverLevel();
        boolean inventoryFull = false;

        for (ItemStack reward : rewards) {
            if (reward.isEmpty()) {
                continue;
            }

            // 尝试添加到背包
            boolean addedToInventory = player.getInventory().add(reward);

            if (!addedToInventory) {
                // 背包满了，掉落物品实体
                Vec3 pos = player.position();
                // The dropped item appears at the player's current position in the player's own
                // level.
                ItemEntity itemEntity = new ItemEntity(level, pos.x, pos.y, pos.z, reward);
                level.addFreshEntity(itemEntity);
                inventoryFull = true;
            }
        }

        // 发送背包满而掉落的消息
        if (inventoryFull) {
            sendInventoryFullMessage(player);
        }
    }

    /**
     * 发送背包满消息
     * 
     * @param player 玩家
     */
    private void sendInventoryFullMessage(ServerPlayer player) {
        String messageKey = "boss.rewards.inventory_full";
        Component message = getTranslatedMessage(player, messageKey);
        player.sendSystemMessage(message);
    }

    /**
     * 获取翻译消息
     * 
     * @param player 玩家
     * @param key 翻译键
     * @return 翻译后的Component
     */
    private Component getTranslatedMessage(ServerPlayer player, String key) {
        // The key is sent untranslated and resolved against the receiving client's language files.
        return Component.translatable(key);
    }
}
