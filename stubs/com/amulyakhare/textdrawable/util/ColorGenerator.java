// Stand-in for the TextDrawable library's ColorGenerator, which no registry here serves: a random
// colour from a fixed palette of dark shades that keep white text readable.
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public class ColorGenerator {
    /**
     * This palette differs from the library's MATERIAL colours.
     */
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xFFC62828, 0xFFAD1457, 0xFF6A1B9A, 0xFF283593, 0xFF1565C0,
            0xFF00695C, 0xFF2E7D32, 0xFFEF6C00, 0xFF4E342E, 0xFF37474F});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}
