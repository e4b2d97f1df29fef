// Stand-in for User.
package net.minecraft.client;

public class User {
    final String name;
    /**
     * Holds only the name; the game's User also carries an id and an access token.
     */
    public User(String name) { this.name = name; }
    public String m_92546_() { return name; }
}
