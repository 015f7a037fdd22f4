/*
 * Checks that level gains stop at the level limit and that raising the limit lets one held-back
 * level through.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.cdc.io.j2me.sms.Protocol;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class LevelLimitTest extends GameDriver {
    @Test
    public void levelsStopAtTheLimitAndRaisingItLetsHeldLevelsThrough() throws InterruptedException {
        Protocol.setDelivering(true);
        Role hero = GameCanvas.roles[0];
        GameCanvas.roles[1] = new Role();
        // Item 15 adds five levels: the second role goes from 1 to 6, but the hero stops at 15,
        // the limit before any raise.
        hero.level = 12;
        buyAll(15, 1);
        assertEquals(15, hero.level);
        assertEquals(6, GameCanvas.roles[1].level);

        open(16);
        assertTrue(screen().contains("等级上限提升至30级"));
        press(RIGHT_SOFT_KEY);
        // With pending item 0, buying 16 raises the limit to 30 and gives the hero one held-back
        // level, 15 to 16.
        SmsPurchase.setPendingItem((byte) 0);
        buyAll(16, 1);
        assertEquals(30, SmsPurchase.getLevelLimit());
        assertEquals(16, hero.level);
        assertTrue(GameCanvas.statusPanel.text.contains("等级：16/30"));

        // With pending item 2, the raise to 60 leads to another purchase screen. Confirming it
        // adds five levels, 16 to 21, and then returns to the start screen.
        SmsPurchase.setPendingItem((byte) 2);
        buyAll(16, 1);
        assertEquals(60, SmsPurchase.getLevelLimit());
        assertEquals(GameCanvas.PURCHASE_SCREEN, GameCanvas.currentScreen);
        assertTrue(screen().contains("直接提升5级"));
        pressAction(Canvas.DOWN);
        pressAction(Canvas.FIRE);
        pressAction(Canvas.FIRE);
        assertEquals(GameCanvas.START_SCREEN, GameCanvas.currentScreen);
        assertEquals(21, hero.level);
    }
}
