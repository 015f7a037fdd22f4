/*
 * Draws tiled nine-part frames and coloured text for the screens. drawFrame maps each cell of a
 * cols-by-rows grid to one of nine parts (corners, edges and middle) and draws that part's
 * 16-pixel tile. drawPopupBox uses the tiles 0 to 8 in order when it is given no layout.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class DrawUtil {
    private static final byte[] TILES_IN_ORDER = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8};

    /** Covers cols x rows tiles of 16 pixels as a nine-part frame; layout[k] is the tile of image for part k. */
    static void drawFrame(Graphics graphics, Image image, byte[] layout, int x, int y, int cols, int rows) {
        int tilesPerRow = image.getWidth() / 16;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // The row picks 0, 3 or 6 and the column adds 0, 1 or 2. With cols 15, cell (row
                // 0, col 14) is part 2, the top-right corner. A single row or a single column
                // takes the first parts only.
                int part = (row == 0 ? 0 : row == rows - 1 ? 6 : 3) + (col == 0 ? 0 : col == cols - 1 ? 2 : 1);
                int tile = layout[part];
                // The tile index becomes a source position: with tilesPerRow 3, tile 5 is read
                // from x 32, y 16.
                graphics.drawRegion(image, tile % tilesPerRow * 16, tile / tilesPerRow * 16, 16, 16, Sprite.TRANS_NONE,
                        x + col * 16, y + row * 16, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    static void drawPopupBox(Graphics graphics, Image image, byte[] layout, int x, int y, int cols, int rows) {
        drawFrame(graphics, image, layout == null ? TILES_IN_ORDER : layout, x, y, cols, rows);
    }

    static void drawText(Graphics graphics, String text, int x, int y, int color, int anchor) {
        graphics.setColor(color);
        graphics.drawString(text, x, y, anchor);
    }
}
