// Stand-in for Cobblemon's Pokemon. It has no form data: updateForm leaves the forced aspects as they are.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.LevelUpEvent;
import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class Pokemon {
    private final Species species;
    private final CompoundTag persistentData = new CompoundTag();
    private final MoveSet moveSet;
    private int level;
    private boolean shiny;
    private MutableComponent nickname;
    private Set<String> forcedAspects = Set.of();
    private ServerPlayer ownerPlayer;

    public Pokemon(Species species, int level) {
        this.species = species;
        this.level = level;
        // Every move the species lists is known from the start, at any level, while a Cobblemon
        // Pokémon gets up to four from its learnset by level.
        this.moveSet = new MoveSet(species.getMoves().stream().map(Move::new).toList());
    }

    public Species getSpecies() { return species; }
    public int getLevel() { return level; }
    public boolean getShiny() { return shiny; }
    public void setShiny(boolean shiny) { this.shiny = shiny; }
    public void setNickname(MutableComponent nickname) { this.nickname = nickname; }

    public MutableComponent getDisplayName(boolean showTitle) {
        return nickname != null ? nickname : Component.literal(species.getName());
    }

    public CompoundTag getPersistentData() { return persistentData; }
    public MoveSet getMoveSet() { return moveSet; }
    public Set<String> getForcedAspects() { return forcedAspects; }
    public void setForcedAspects(Set<String> forcedAspects) { this.forcedAspects = forcedAspects; }

    public void updateForm() {
    }

    public ServerPlayer getOwnerPlayer() { return ownerPlayer; }

    /** Host side: set when the Pokémon is put into a player's party or PC. */
    public void setOwnerPlayer(ServerPlayer ownerPlayer) { this.ownerPlayer = ownerPlayer; }

    /** Host side: gaining experience up to newLevel, as LEVEL_UP_EVENT subscribers allow. */
    public void levelUp(int newLevel) {
        level = CobblemonEvents.LEVEL_UP_EVENT.post(new LevelUpEvent(this, level, newLevel)).getNewLevel();
    }

    public PokemonEntity sendOut(ServerLevel level, Vec3 position, Object illusion, Function1<PokemonEntity, Unit> mutation) {
        PokemonEntity entity = new PokemonEntity(level, this, position);
        // The illusion argument is ignored here, while Cobblemon applies it to the new entity.
        mutation.invoke(entity);
        level.addFreshEntity(entity);
        return entity;
    }
}
