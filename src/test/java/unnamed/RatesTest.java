/*
 * Checks that the experience item doubles and then quadruples its rate before it is withdrawn.
 * Also checks that the gift pack is withdrawn once all three rates are at 4.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.cdc.io.j2me.sms.Protocol;
import org.junit.Test;

public class RatesTest extends GameDriver {
    @Test
    public void ratesDoubleThenQuadrupleAndTheGiftPackGoesWhenAllAreQuadruple() throws InterruptedException {
        Protocol.setDelivering(true);
        assertEquals(1, SmsPurchase.getExpRate());
        // The offer text follows the current rate: doubling at 1, quadrupling at 2. The right soft
        // key backs out before buying.
        open(11);
        assertTrue(screen().contains("购买二倍经验"));
        press(RIGHT_SOFT_KEY);
        buyAll(11, 1);
        assertTrue(game.purchase.hasItem((byte) 11));
        assertEquals(2, SmsPurchase.getExpRate());
        open(11);
        assertTrue(screen().contains("购买四倍经验"));
        press(RIGHT_SOFT_KEY);
        buyAll(11, 1);
        assertEquals(4, SmsPurchase.getExpRate());
        assertFalse(game.purchase.hasItem((byte) 11));

        // Two purchases bring each of cultivation and money to 4. The gift pack is still offered
        // after item 12 and gone after item 13.
        buyAll(12, 2);
        assertTrue(game.purchase.hasItem((byte) 17));
        buyAll(13, 2);
        assertFalse(game.purchase.hasItem((byte) 17));
        assertEquals(4, SmsPurchase.getCultivationRate());
        assertEquals(4, SmsPurchase.getMoneyRate());
        String panel = GameCanvas.statusPanel.text;
        assertTrue(panel, panel.contains("经验倍率：4") && panel.contains("金钱倍率：4"));
    }
}
