// Stand-in for Minecraft.
package net.minecraft.client;

public class Minecraft {
    static Minecraft instance;
    final User user;
    /**
     * Takes only the user, unlike the game's constructor, which takes its whole launch
     * configuration.
     */
    public Minecraft(User user) { this.user = user; instance = this; }
    public static Minecraft m_91087_() { return instance; }
    public User m_91094_() { return user; }
}
