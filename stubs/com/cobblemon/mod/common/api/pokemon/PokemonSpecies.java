// Stand-in for Cobblemon's species registry: a handful of species, looked up by name.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;

import java.util.HashMap;
import java.util.Map;

public class PokemonSpecies {
    public static final PokemonSpecies INSTANCE = new PokemonSpecies();

    private final Map<String, Species> species = new HashMap<>();

    private PokemonSpecies() {
        // Only four species exist here, unlike Cobblemon's full data-loaded list; other names give
        // null.
        register(new Species("Pikachu", "thunderbolt", "quick_attack", "iron_tail"));
        register(new Species("Charizard", "flamethrower", "dragon_claw", "air_slash"));
        register(new Species("Gyarados", "waterfall", "dragon_dance"));
        register(new Species("Ditto", "transform"));
    }

    private void register(Species entry) { species.put(entry.getResourceIdentifier().getPath(), entry); }
    public Species getByName(String name) { return species.get(name.toLowerCase()); }
}
