// Stand-in for Cobblemon's PlayerBattleActor: a player's side.
package com.cobblemon.mod.common.battles.actor;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerBattleActor extends BattleActor {
    private final ServerPlayer player;

    public PlayerBattleActor(ServerPlayer player, List<BattlePokemon> pokemonList) {
        super(pokemonList);
        this.player = player;
    }

    public ServerPlayer getEntity() { return player; }
}
