/*
 * When the server begins to stop, removes every boss Pokémon entity, found by its boss tag, from
 * every level; other entities, including ordinary Pokémon, are left in place.
 */
package com.belnerel.listener;

import com.belnerel.util.BossUtils;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

/**
 * 服务器关闭时清除所有Boss宝可梦
 */
public class BossPokemonCleanupListener {

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        for (ServerLevel level : event.getServer().getAllLevels()) {
            // 先收集再移除，避免遍历时修改
            List<Entity> bosses = new ArrayList<>();
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof PokemonEntity pokemonEntity && BossUtils.isBoss(pokemonEntity.getPokemon())) {
                    bosses.add(entity);
                }
            }
            // discard removes each entity without killing it, so no death drops follow from this
            // cleanup.
            bosses.forEach(Entity::discard);
        }
    }
}
