/*
 * Checks the start screen and the fee screen with SMS delivery off, then the level and price
 * groups of the items. The game starts once for the class, so the money and record checks assume
 * nothing was bought before.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;
import org.junit.Test;

public class GameStartTest extends GameDriver {
    @Test
    public void feeScreenOpensFromTheStartScreenAndAnUnpaidSmsGivesNothing() throws Exception {
        assertTrue(screen().contains("商品：0"));
        open(3);
        assertEquals(GameCanvas.PURCHASE_SCREEN, GameCanvas.currentScreen);
        String fee = screen();
        assertTrue(fee, fee.contains("资费提示") && fee.contains("1次2元，+10000金钱") && fee.contains("已发送0条，还需发送1条"));
        assertFalse(fee.contains("确定"));

        // Fire before the text is scrolled leaves the screen unchanged; Down reaches the end and
        // shows both soft keys.
        pressAction(Canvas.FIRE);
        assertEquals(fee, screen());
        pressAction(Canvas.DOWN);
        assertTrue(screen().contains("确定") && screen().contains("返回"));

        // With delivery off the send fails, so no money is given and none of the three record
        // stores gains a record.
        pressAction(Canvas.FIRE);
        assertTrue(screen().contains("发送失败"));
        assertEquals(0, PlayerData.money);
        String[] stores = {"sot", "sotsnum", "sotgid"};
        for (int i = 0; i < stores.length; i++) {
            assertEquals(stores[i], 0, RecordStore.openRecordStore(stores[i], false).getNumRecords());
        }
        // After a failure the left soft key returns to the fee text and the right one to the start
        // screen.
        press(LEFT_SOFT_KEY);
        assertTrue(screen().contains("1次2元，+10000金钱"));
        press(RIGHT_SOFT_KEY);
        assertEquals(GameCanvas.START_SCREEN, GameCanvas.currentScreen);
    }

    @Test
    public void groupsListLevelsAndPricesInTheirOrder() {
        // Each row is one group. levels[1] and prices[1] have five entries each, and there are
        // four price groups.
        int[][] levels = game.purchase.getLevelGroups();
        assertArrayEquals(new int[]{1, 1}, levels[0]);
        assertArrayEquals(new int[]{2, 2, 2, 1, 1}, levels[1]);
        assertArrayEquals(new int[]{1, 2}, levels[2]);
        assertArrayEquals(new int[]{1, 1, 1, 1, 1}, levels[3]);
        int[][] prices = game.purchase.getPriceGroups();
        assertArrayEquals(new int[]{4, 4}, prices[0]);
        assertArrayEquals(new int[]{2, 2, 2, 2, 2}, prices[1]);
        assertEquals(4, prices.length);
    }
}
