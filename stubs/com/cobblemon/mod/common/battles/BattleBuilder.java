// Stand-in for Cobblemon's BattleBuilder: a battle nobody cancels is won at once by the player; the foe goes.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleStartedPreEvent;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.actor.PokemonBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class BattleBuilder {
    /** Returns whether the battle took place. */
    public static boolean pve(ServerPlayer player, PokemonEntity pokemonEntity) {
        List<BattlePokemon> team = new ArrayList<>();
        for (Pokemon pokemon : Cobblemon.INSTANCE.getStorage().getParty(player)) {
            team.add(new BattlePokemon(pokemon));
        }
        PlayerBattleActor playerActor = new PlayerBattleActor(player, team);
        PokemonBattleActor wildActor = new PokemonBattleActor(new BattlePokemon(pokemonEntity.getPokemon()));
        PokemonBattle battle = new PokemonBattle(List.of(playerActor, wildActor));
        // No turns are fought: once nobody cancels, the player wins at once, even with an empty
        // party, and the wild Pokémon is removed; Cobblemon plays the battle out instead.
        if (CobblemonEvents.BATTLE_STARTED_PRE.post(new BattleStartedPreEvent(battle)).isCanceled()) {
            return false;
        }
        CobblemonEvents.BATTLE_VICTORY.post(new BattleVictoryEvent(List.of(playerActor), List.of(wildActor)));
        pokemonEntity.discard();
        return true;
    }
}
