// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    /**
     * This field is final, so entities here never move, whereas Minecraft updates an entity's
     * position as it moves.
     */
    private final Vec3 position;
    private Component customName;
    private boolean customNameVisible;
    private boolean glowing;
    private boolean invulnerable;
    private float yRot;
    private boolean removed;

    public Entity(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public Level level() { return level; }
    public Vec3 position() { return position; }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
    }

    public boolean isAlive() { return !removed; }

    /**
     * Only marks the entity removed; it stays in the level's list, which
     * ServerLevel.getAllEntities filters out, whereas Minecraft unloads it from the level.
     */
    public void discard() {
        removed = true;
        System.out.println("[world] removed " + this);
    }

    public Component getCustomName() { return customName; }
    public void setCustomName(Component customName) { this.customName = customName; }
    public void setCustomNameVisible(boolean visible) { this.customNameVisible = visible; }
    public boolean hasGlowingTag() { return glowing; }
    public void setGlowingTag(boolean glowing) { this.glowing = glowing; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (customName == null ? "" : " '" + customName.getString() + "'")
                + (customNameVisible ? " (name shown)" : "") + " at " + position
                + (glowing ? ", glowing" : "") + (invulnerable ? ", invulnerable" : "");
    }
}
