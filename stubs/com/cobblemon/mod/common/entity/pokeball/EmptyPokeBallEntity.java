// Stand-in for Cobblemon's EmptyPokeBallEntity: a hit no subscriber cancels catches the Pokémon at once.
package com.cobblemon.mod.common.entity.pokeball;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EmptyPokeBallEntity {
    private final ServerPlayer owner;

    public EmptyPokeBallEntity(ServerPlayer owner) { this.owner = owner; }
    public Entity getOwner() { return owner; }

    /** Host side: the ball hits the Pokémon; returns whether it was caught. */
    public boolean hitPokemon(PokemonEntity target) {
        if (CobblemonEvents.THROWN_POKEBALL_HIT.post(new ThrownPokeballHitEvent(this, target)).isCanceled()) {
            return false;
        }
        // No capture roll or shakes: an uncanceled hit always catches, where Cobblemon rolls a
        // catch chance.
        target.discard();
        Cobblemon.INSTANCE.getStorage().getParty(owner).add(target.getPokemon());
        return true;
    }
}
