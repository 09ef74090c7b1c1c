// Stand-in for the game's font: only handed on; nothing is drawn.
package net.minecraft.client.gui;

public class Font {
}
