/*
 * Holds the game's shared state and runs its screen loop. The constructor loads images, builds the
 * first role, the player, the status panel and the purchase object, then opens the start screen.
 * run updates the current screen under the canvas lock about every 50 ms, clears that frame's key
 * and repaints. keyPressed records keys under the same lock, so a press is read by at most one
 * update. Other classes read most of these static fields directly.
 */
package unnamed;

import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
    /**
     * These are the screen codes kept in currentScreen; paint draws every value other than
     * PURCHASE_SCREEN as the start screen.
     */
    static final byte PURCHASE_SCREEN = 90;
    static final byte START_SCREEN = 91;

    public static byte currentScreen;
    static Font font;
    static int lineHeight = 20;
    static int panelWidth = 224;
    static Image frameImage;
    static Image popupImage;
    static Image softKeyImage;
    /**
     * These are the nine tile indexes in the part order that DrawUtil.drawFrame reads: top corners
     * and edge, middle row, bottom row.
     */
    static byte[] frameLayout = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
    static boolean flyingUnlocked;
    static boolean levelCapUpgradeAvailable = true;
    static Role[] roles;
    static StatusPanel statusPanel;
    /** The key pressed in this frame, 0 when none, and its game action. */
    static int key;
    private static int gameAction;

    Player player;
    SmsPurchase purchase;
    /** The item chosen on the start screen. */
    byte chosenItem;

    GameCanvas() {
        setFullScreenMode(true);
        font = Font.getDefaultFont();
        try {
            frameImage = Image.createImage("/frame.png");
            popupImage = Image.createImage("/popup.png");
            softKeyImage = Image.createImage("/softkey.png");
        } catch (IOException e) {
            // If a resource cannot be read, only the trace is printed and that image and those
            // after it stay unset.
            e.printStackTrace();
        }
        // There are three role slots but only the first is filled here. addLevels skips empty
        // slots.
        roles = new Role[3];
        roles[0] = new Role();
        player = new Player(roles[0]);
        statusPanel = new StatusPanel();
        purchase = new SmsPurchase(this);
        // refresh reads roles[0], so it must come after the role is created.
        statusPanel.refresh();
        currentScreen = START_SCREEN;
    }

    public void run() {
        while (true) {
            // keyPressed takes the same lock, so no key can be written between the update reading
            // it and the reset below.
            synchronized (this) {
                if (currentScreen == PURCHASE_SCREEN) {
                    purchase.update();
                    purchase.updateState();
                } else if (currentScreen == START_SCREEN) {
                    updateStartScreen();
                }
                // Clearing the key after each update makes a press act once; GameDriver.press
                // waits for this reset.
                key = 0;
                gameAction = 0;
            }
            repaint();
            serviceRepaints();
            try {
                // This gives about 20 frames a second. An interrupt ends the loop and with it the
                // thread.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void updateStartScreen() {
        // chosenItem stays within 0 to 18. Fire or the left soft key switches screens only for an
        // item that purchase.hasItem accepts, so an item that is no longer offered leaves the
        // start screen in place.
        if (isUpPressed() && chosenItem > 0) {
            chosenItem--;
        } else if (isDownPressed() && chosenItem < 18) {
            chosenItem++;
        } else if ((isFirePressed() || isLeftSoftKeyPressed()) && purchase.hasItem(chosenItem)) {
            SmsPurchase.returnScreen = START_SCREEN;
            SmsPurchase.setSelectedItem(chosenItem);
            currentScreen = PURCHASE_SCREEN;
        }
    }

    protected void paint(Graphics graphics) {
        graphics.setFont(font);
        graphics.setColor(255, 255, 255);
        // 240 by 320 is the screen size used for drawing here and in Dialog. Clearing first lets
        // both screens draw on white.
        graphics.fillRect(0, 0, 240, 320);
        if (currentScreen == PURCHASE_SCREEN) {
            purchase.render(graphics);
        } else {
            // 15 by 20 tiles of 16 pixels cover the whole 240 by 320 screen.
            DrawUtil.drawFrame(graphics, frameImage, frameLayout, 0, 0, 15, 20);
            statusPanel.draw(graphics);
            // With the default line height of 20, the item number is drawn at y 24 + 6 × 20 = 144.
            DrawUtil.drawText(graphics, "商品：" + chosenItem, 16, 24 + lineHeight * 6, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    protected synchronized void keyPressed(int keyCode) {
        key = keyCode;
        gameAction = getGameAction(keyCode);
    }

    static boolean isFirePressed() {
        return gameAction == FIRE;
    }

    static boolean isUpPressed() {
        return gameAction == UP;
    }

    static boolean isDownPressed() {
        return gameAction == DOWN;
    }

    static boolean isLeftSoftKeyPressed() {
        // -6 and -7 are the soft key codes checked here; GameDriver sends the same values.
        return key == -6;
    }

    static boolean isRightSoftKeyPressed() {
        return key == -7;
    }

    static void unlockFlying() {
        flyingUnlocked = true;
    }

    /** Each role of the party gains n levels, none past the level limit. */
    void addLevels(int n) {
        for (int i = 0; i < roles.length; i++) {
            if (roles[i] != null) {
                // Math.min caps each level at the limit. At level 12 with a limit of 15, n = 5
                // gives 15, not 17.
                roles[i].level = Math.min(roles[i].level + n, SmsPurchase.getLevelLimit());
            }
        }
    }

    /** Once the current result is dismissed, goes on to the purchase of item. */
    static void continuePendingAction(byte item) {
        SmsPurchase.setSelectedItem(item);
        SmsPurchase.returnScreen = PURCHASE_SCREEN;
    }
}
