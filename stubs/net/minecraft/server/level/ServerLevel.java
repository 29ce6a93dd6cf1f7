// Stand-in for Minecraft's ServerLevel: the level with its live entities.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class ServerLevel extends Level {
    public ServerLevel(RegistryAccess registryAccess, Holder<Biome> biome) { super(registryAccess, biome); }
    public Iterable<Entity> getAllEntities() { return entities.stream().filter(Entity::isAlive).toList(); }
}
