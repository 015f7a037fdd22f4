/*
 * Buys paid items with delivery on and checks each reward, then checks the gift pack's effect on
 * the three rates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.cdc.io.j2me.sms.Protocol;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class PaidItemsTest extends GameDriver {
    @Test
    public void eachPaidItemGivesWhatItSays() throws InterruptedException {
        Protocol.setDelivering(true);
        Role hero = GameCanvas.roles[0];
        // The hero starts at 0 hp and an enemy is set, so the revive and kill items have something
        // to change.
        hero.hp = 0;
        game.player.enemy = new Role();
        GameCanvas.roles[1] = new Role();
        // Items 1 to 6 and 9 take one SMS each. Each result is dismissed and the start screen is
        // expected again.
        int[] items = {1, 2, 3, 4, 5, 6, 9};
        for (int i = 0; i < items.length; i++) {
            buy(items[i]);
            assertTrue(screen().contains("发送成功"));
            pressAction(Canvas.FIRE);
            assertEquals(GameCanvas.START_SCREEN, GameCanvas.currentScreen);
        }
        assertEquals(hero.maxHp, hero.hp);
        assertEquals(0, game.player.enemy.hp);
        assertEquals(10000, PlayerData.money);
        assertEquals(8, PlayerData.bag[104]);
        assertEquals(8, PlayerData.bag[105]);
        assertEquals(5000, hero.cultivation);
        assertEquals(5000, GameCanvas.roles[1].cultivation);
        assertEquals(1, PlayerData.bag[82]);

        // Item 9 is sold once: afterwards hasItem is false, and opening it keeps the start screen.
        assertFalse(game.purchase.hasItem((byte) 9));
        open(9);
        assertEquals(GameCanvas.START_SCREEN, GameCanvas.currentScreen);
    }

    @Test
    public void giftPackDoublesTheThreeRates() throws InterruptedException {
        Protocol.setDelivering(true);
        // Two purchases of item 17 leave every rate at 2 and the pack no longer offered.
        buyAll(17, 2);
        assertEquals(2, SmsPurchase.getExpRate());
        assertEquals(2, SmsPurchase.getCultivationRate());
        assertEquals(2, SmsPurchase.getMoneyRate());
        assertFalse(game.purchase.hasItem((byte) 17));
        assertTrue(GameCanvas.statusPanel.text.contains("修为倍率：2"));
    }
}
