package unnamed;

import javax.microedition.lcdui.Graphics;

final class Dialog {
    /** A small filled triangle at (x, y): direction 0 points down, 1 up. */
    static void drawArrow(Graphics graphics, int direction, int x, int y) {
        graphics.setColor(0, 0, 255);
        if (direction == 0) {
            graphics.fillTriangle(x - 6, y, x + 6, y, x, y + 6);
        } else {
            graphics.fillTriangle(x - 6, y + 6, x + 6, y + 6, x, y);
        }
    }

    static void drawConfirmKeys(Graphics graphics) {
        drawSoftKey(graphics, "确定", 0);
        drawScrollKeys(graphics);
    }

    /** Before the end of the text only the right soft key acts. */
    static void drawScrollKeys(Graphics graphics) {
        drawSoftKey(graphics, "返回", 240 - GameCanvas.softKeyImage.getWidth());
    }

    private static void drawSoftKey(Graphics graphics, String label, int x) {
        int y = 320 - GameCanvas.softKeyImage.getHeight();
        graphics.drawImage(GameCanvas.softKeyImage, x, y, Graphics.TOP | Graphics.LEFT);
        DrawUtil.drawText(graphics, label, x + GameCanvas.softKeyImage.getWidth() / 2, y + 2, 0, Graphics.TOP | Graphics.HCENTER);
    }
}
