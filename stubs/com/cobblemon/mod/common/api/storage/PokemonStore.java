// Stand-in for Cobblemon's Pokémon stores (a player's party or PC): the Pokémon a player owns.
package com.cobblemon.mod.common.api.storage;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PokemonStore implements Iterable<Pokemon> {
    private final ServerPlayer owner;
    private final List<Pokemon> pokemon = new ArrayList<>();

    public PokemonStore(ServerPlayer owner) { this.owner = owner; }

    /**
     * Holds any number here; a Cobblemon party holds six at most.
     */
    public void add(Pokemon added) {
        added.setOwnerPlayer(owner);
        pokemon.add(added);
    }

    @Override
    public Iterator<Pokemon> iterator() { return pokemon.iterator(); }
}
