/*
 * Checks each battle before it starts and, when a boss is among the wild Pokémon, tells every
 * player side which config-banned things it brings: party species, their moves, and items anywhere
 * in the player's inventory. Nothing happens unless the battle check is enabled and a boss is
 * present. The battle is cancelled only when cancelling is also enabled. The config switches and
 * lists are read from ConfigManager on every battle, so a change applies to the next battle.
 */
package com.belnerel.listener;

import com.belnerel.manager.ConfigManager;
import com.belnerel.util.BossUtils;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleStartedPreEvent;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Boss战斗前检查
 * 检查玩家方的禁用宝可梦、禁用道具和禁用技能
 */
public class BossBattlePreCheckListener {

    public void register() {
        CobblemonEvents.BATTLE_STARTED_PRE.subscribe(Priority.NORMAL, event -> {
            onBattleStartedPre(event);
            return Unit.INSTANCE;
        });
    }

    private void onBattleStartedPre(BattleStartedPreEvent event) {
        // The boss scan runs only after the config switch passes, so with the check off no actor
        // is inspected.
        if (!ConfigManager.isBattleCheckEnabled() || !hasBoss(event)) {
            return;
        }

        // Each player actor is judged on its own: every offending player gets a message, and any
        // one of them cancels the whole battle when cancelling is on.
        for (BattleActor actor : event.getBattle().getActors()) {
            if (!(actor instanceof PlayerBattleActor playerActor) || playerActor.getEntity() == null) {
                continue;
            }

            ServerPlayer player = playerActor.getEntity();
            List<String> banned = findBannedContent(playerActor, player);
            if (banned.isEmpty()) {
                continue;
            }

            player.sendSystemMessage(Component.translatable("boss.battle.banned", String.join(", ", banned)));
            if (ConfigManager.isCancelBattleEnabled()) {
                event.cancel();
                player.sendSystemMessage(Component.translatable("boss.battle.cancelled"));
            }
        }
    }

    private boolean hasBoss(BattleStartedPreEvent event) {
        for (BattleActor actor : event.getBattle().getActors()) {
            // Only wild Pokémon actors are inspected, and the boss tag is read from
            // getOriginalPokemon, the Pokémon where BossPokemonCreator wrote it.
            if (actor instanceof PokemonBattleActor pokemonActor && pokemonActor.getPokemon() != null
                    && BossUtils.isBoss(pokemonActor.getPokemon().getOriginalPokemon())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 收集玩家方的禁用内容（宝可梦ID、道具ID、技能名）
     */
    private List<String> findBannedContent(PlayerBattleActor actor, ServerPlayer player) {
        List<String> banned = new ArrayList<>();

        // Species and moves can be listed more than once, so two banned Dittos give
        // "cobblemon:ditto, cobblemon:ditto", while each item id is added only once.
        for (BattlePokemon battlePokemon : actor.getPokemonList()) {
            Pokemon pokemon = battlePokemon.getOriginalPokemon();
            String speciesId = pokemon.getSpecies().getResourceIdentifier().toString();
            if (ConfigManager.isPokemonCheckEnabled() && ConfigManager.getBannedPokemonList().contains(speciesId)) {
                banned.add(speciesId);
            }
            if (ConfigManager.isMoveCheckEnabled()) {
                for (Move move : pokemon.getMoveSet().getMoves()) {
                    if (ConfigManager.getBannedMovesList().contains(move.getName())) {
                        banned.add(move.getName());
                    }
                }
            }
        }

        if (ConfigManager.isItemCheckEnabled()) {
            Inventory inventory = player.getInventory();
            // Walks every slot of the inventory container, not just the hotbar, so a banned item
            // anywhere the player carries counts.
            for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
                ItemStack stack = inventory.getItem(slot);
                String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
                if (!stack.isEmpty() && ConfigManager.getBannedItemsList().contains(itemId) && !banned.contains(itemId)) {
                    banned.add(itemId);
                }
            }
        }
        return banned;
    }
}
