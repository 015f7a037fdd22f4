package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.microemu.app.Headless;

/** Starts the game in the headless phone, once a test class, and drives it with key presses. */
public abstract class GameDriver {
    static final int LEFT_SOFT_KEY = -6;
    static final int RIGHT_SOFT_KEY = -7;
    static GameCanvas game;

    @BeforeClass
    public static void startGame() throws InterruptedException {
        Headless.main(new String[]{"--appclassloader", "system", "--rms", "memory",
                "--device", "org/microemu/device/large/device.xml", "unnamed.GameMIDlet"});
        for (int i = 0; i < 400 && GameCanvas.currentScreen != GameCanvas.START_SCREEN; i++) {
            Thread.sleep(25);
        }
        game = SmsPurchase.game;
    }

    /** Presses a key and waits until the game's frame has taken it. */
    static void press(int keyCode) throws InterruptedException {
        game.keyPressed(keyCode);
        while (GameCanvas.key != 0) {
            Thread.sleep(5);
        }
    }

    static void pressAction(int gameAction) throws InterruptedException {
        press(game.getKeyCode(gameAction));
    }

    /** On screen 91: chooses the item and presses Fire. */
    static void open(int item) throws InterruptedException {
        while (game.chosenItem < item) {
            pressAction(Canvas.DOWN);
        }
        while (game.chosenItem > item) {
            pressAction(Canvas.UP);
        }
        pressAction(Canvas.FIRE);
    }

    /** Opens the item, reads its text to the end and confirms: one fee SMS is sent. */
    static void buy(int item) throws InterruptedException {
        open(item);
        pressAction(Canvas.DOWN);
        pressAction(Canvas.FIRE);
    }

    /** Buys the item with every SMS it takes and dismisses each result. */
    static void buyAll(int item, int messages) throws InterruptedException {
        for (int i = 0; i < messages; i++) {
            buy(item);
            pressAction(Canvas.FIRE);
        }
    }

    /** The text that the game draws now, its strings in the order drawn. */
    static String screen() {
        final StringBuilder drawn = new StringBuilder();
        game.paint(new Graphics() {
            private Font font;

            public void drawString(String text, int x, int y, int anchor) {
                drawn.append(text).append('\n');
            }

            public void setFont(Font font) {
                this.font = font;
            }

            public Font getFont() {
                return font;
            }

            public void setColor(int red, int green, int blue) {
            }

            public void setColor(int color) {
            }

            public void setClip(int x, int y, int width, int height) {
            }

            public void fillRect(int x, int y, int width, int height) {
            }

            public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
            }

            public void drawImage(Image image, int x, int y, int anchor) {
            }

            public void drawRegion(Image image, int x, int y, int width, int height, int transform,
                                   int toX, int toY, int anchor) {
            }
        });
        return drawn.toString();
    }
}
