// Stand-in for Cobblemon's Species: a name and the moves its Pokémon know.
package com.cobblemon.mod.common.pokemon;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class Species {
    private final String name;
    private final List<String> moves;

    public Species(String name, String... moves) {
        this.name = name;
        this.moves = List.of(moves);
    }

    public String getName() { return name; }

    /**
     * Here the id is the lowercased name, while Cobblemon keeps the id loaded from data.
     */
    public ResourceLocation getResourceIdentifier() {
        return ResourceLocation.fromNamespaceAndPath("cobblemon", name.toLowerCase());
    }

    public List<String> getMoves() { return moves; }
    public Pokemon create(int level) { return new Pokemon(this, level); }
}
