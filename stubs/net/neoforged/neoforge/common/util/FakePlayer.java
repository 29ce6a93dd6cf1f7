// Stand-in for NeoForge's FakePlayer: a player that is no person.
package net.neoforged.neoforge.common.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class FakePlayer extends ServerPlayer {
    /**
     * Takes a plain name where NeoForge takes a GameProfile.
     */
    public FakePlayer(ServerLevel level, String name) { super(level, new Vec3(0, 0, 0), name); }
}
