// Stand-in for Minecraft's ClientLevel: present while a world is joined.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
