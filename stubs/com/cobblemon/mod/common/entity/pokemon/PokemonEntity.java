// Stand-in for Cobblemon's PokemonEntity: a Pokémon out in the world.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PokemonEntity extends Entity {
    private final Pokemon pokemon;
    private float yBodyRot;

    public PokemonEntity(ServerLevel level, Pokemon pokemon, Vec3 position) {
        super(level, position);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() { return pokemon; }
    public void setYBodyRot(float yBodyRot) { this.yBodyRot = yBodyRot; }

    @Override
    public String toString() {
        return super.toString() + ", " + pokemon.getSpecies().getName() + " level " + pokemon.getLevel()
                + (pokemon.getShiny() ? ", shiny" : "") + (pokemon.getForcedAspects().isEmpty() ? "" : ", aspects " + pokemon.getForcedAspects())
                + String.format(", facing %.0f°", yBodyRot);
    }
}
