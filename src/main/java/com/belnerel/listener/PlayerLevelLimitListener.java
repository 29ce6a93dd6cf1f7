/*
 * Caps the level a player-owned Pokémon can reach on level-up at the configured maximum, lowering
 * the event's new level instead of cancelling it; Pokémon without an owner player are not capped.
 */
package com.belnerel.listener;

import com.belnerel.manager.ConfigManager;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.LevelUpEvent;

import kotlin.Unit;

/**
 * 玩家宝可梦等级限制
 */
public class PlayerLevelLimitListener {

    public void register() {
        CobblemonEvents.LEVEL_UP_EVENT.subscribe(Priority.NORMAL, event -> {
            onLevelUp(event);
            return Unit.INSTANCE;
        });
    }

    private void onLevelUp(LevelUpEvent event) {
        // 只限制玩家拥有的宝可梦
        if (!ConfigManager.isPlayerLevelLimitEnabled() || event.getPokemon().getOwnerPlayer() == null) {
            return;
        }

        // 不低于升级前的等级
        int cap = Math.max(ConfigManager.getMaxPlayerPokemonLevel(), event.getOldLevel());
        // Example: cap 35, old level 50 and new level 60 give max(35, 50) = 50, so the Pokémon
        // stays at 50 instead of dropping to 35.
        if (event.getNewLevel() > cap) {
            event.setNewLevel(cap);
        }
    }
}
