// Stand-in for a Bukkit zombie: it keeps the target it is given.
package org.bukkit.entity;

public class Zombie extends Entity {
    private Entity target;

    public Entity getTarget() { return target; }
    public void setTarget(Entity target) { this.target = target; }
}
