/*
 * Stops any thrown Poké Ball that hits a boss Pokémon by cancelling the hit event, so the boss
 * cannot be captured. When the message setting is on, it also tells the thrower. Both behaviours
 * depend on config switches that are read on every hit.
 */
package com.belnerel.listener;

import com.belnerel.manager.ConfigManager;
import com.belnerel.util.BossUtils;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent;

import kotlin.Unit;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * 阻止捕捉Boss宝可梦
 */
public class BossPokeballHitListener {

    public void register() {
        CobblemonEvents.THROWN_POKEBALL_HIT.subscribe(Priority.HIGHEST, event -> {
            onPokeballHit(event);
            return Unit.INSTANCE;
        });
    }

    private void onPokeballHit(ThrownPokeballHitEvent event) {
        if (!ConfigManager.isBossCapturePrevented() || !BossUtils.isBoss(event.getPokemon().getPokemon())) {
            return;
        }

        event.cancel();

        // 提示投掷者
        if (ConfigManager.showCaptureMessage() && event.getPokeBall().getOwner() instanceof ServerPlayer player) {
            player.sendSystemMessage(Component.translatable("boss.capture.prevented"));
        }
    }
}
