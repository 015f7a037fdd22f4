/*
 * Checks that gift pack two pays out only after its second message and then resets its count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.cdc.io.j2me.sms.Protocol;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class TwoMessagesTest extends GameDriver {
    @Test
    public void giftPackTwoGivesItsGoodsOnlyAfterTheSecondMessage() throws InterruptedException {
        Protocol.setDelivering(true);
        SmsPurchase.setGidValue((byte) 7, (byte) 18);
        // After the first message the purchase screen stays open at 1 sent of 2, and no money has
        // been given yet.
        buy(18);
        assertTrue(screen().contains("发送成功"));
        pressAction(Canvas.FIRE);
        assertEquals(GameCanvas.PURCHASE_SCREEN, GameCanvas.currentScreen);
        assertTrue(screen().contains("已发送1条，还需发送1条"));
        assertEquals(0, PlayerData.money);

        pressAction(Canvas.DOWN);
        pressAction(Canvas.FIRE);
        assertTrue(screen().contains("发送成功"));
        pressAction(Canvas.FIRE);
        assertEquals(GameCanvas.START_SCREEN, GameCanvas.currentScreen);
        assertEquals(10000, PlayerData.money);
        assertEquals(8, PlayerData.bag[104]);
        assertEquals(8, PlayerData.bag[105]);
        assertEquals(10, PlayerData.bag[89]);
        assertEquals(10, PlayerData.bag[94]);
        assertEquals(1, PlayerData.bag[84]);
        // The gid value is set back to -1, so the next open counts from 0 sent of 2.
        assertEquals(-1, SmsPurchase.getGidValue((byte) 18));
        open(18);
        assertTrue(screen().contains("已发送0条，还需发送2条"));

        assertEquals(2, Protocol.sent.size());
        assertEquals("sms://" + GameConfig.smsNumber, Protocol.sent.get(1)[0]);
        assertEquals(GameConfig.smsText, Protocol.sent.get(1)[1]);
    }
}
