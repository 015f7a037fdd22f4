/*
 * Builds the five-line status text (level and limit, three rates, flying) and draws it wrapped.
 * draw only repeats the saved text, so refresh must run after any change it shows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class StatusPanel {
    String text = "";

    void refresh() {
        text = "等级：" + GameCanvas.roles[0].level + "/" + SmsPurchase.getLevelLimit()
                + "\r\n经验倍率：" + SmsPurchase.getExpRate()
                + "\r\n修为倍率：" + SmsPurchase.getCultivationRate()
                + "\r\n金钱倍率：" + SmsPurchase.getMoneyRate()
                + "\r\n飞行：" + (GameCanvas.flyingUnlocked ? "已开启" : "未开启");
    }

    void draw(Graphics graphics) {
        SmsPurchase.drawWrappedTextCr(graphics, text, 16, 208, 24, 0);
    }
}
