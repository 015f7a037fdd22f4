/*
 * Checks that a new SmsPurchase restores bought state from its saved records: flying, the used
 * limit raise, gid values and sent counts.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.cdc.io.j2me.sms.Protocol;
import org.junit.Test;

public class SavedPurchasesTest extends GameDriver {
    @Test
    public void aNewSmsPurchaseReadsBackWhatWasBought() throws InterruptedException {
        Protocol.setDelivering(true);
        SmsPurchase.setGidValue((byte) 5, (byte) 3);
        buyAll(14, 1);
        assertTrue(GameCanvas.flyingUnlocked);
        buyAll(16, 2);
        assertFalse(GameCanvas.levelCapUpgradeAvailable);
        buyAll(18, 1);

        // The flags and a gid value are cleared first to show that the new object sets them back
        // from the records.
        GameCanvas.flyingUnlocked = false;
        GameCanvas.levelCapUpgradeAvailable = true;
        SmsPurchase.setGidValue((byte) -1, (byte) 3);
        game.purchase = new SmsPurchase(game);
        assertTrue(GameCanvas.flyingUnlocked);
        assertFalse(GameCanvas.levelCapUpgradeAvailable);
        assertEquals(5, SmsPurchase.getGidValue((byte) 3));
        open(18);
        assertTrue(screen().contains("已发送1条，还需发送1条"));
    }
}
