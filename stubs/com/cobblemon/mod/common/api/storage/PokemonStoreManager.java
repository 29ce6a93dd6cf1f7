// Stand-in for Cobblemon's PokemonStoreManager: each player's party and PC.
package com.cobblemon.mod.common.api.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;

public class PokemonStoreManager {
    private final Map<ServerPlayer, PokemonStore> parties = new HashMap<>();
    private final Map<ServerPlayer, PokemonStore> pcs = new HashMap<>();

    /**
     * Each store starts empty and is never saved, unlike Cobblemon's.
     */
    public PokemonStore getParty(ServerPlayer player) { return parties.computeIfAbsent(player, PokemonStore::new); }
    public PokemonStore getPC(ServerPlayer player) { return pcs.computeIfAbsent(player, PokemonStore::new); }
}
