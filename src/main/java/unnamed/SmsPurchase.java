/*
 * Sells game items that are paid for by SMS. The screen explains an item's fee, lets the player
 * scroll the text, and sends messages through SmsSender when the player confirms. It counts the
 * messages sent for each item and applies the item's effect once enough have gone out. Purchase
 * levels, per-item sent counts and the gid bytes are kept in three record stores, each holding one
 * record. The instance runs as a three-state machine: 0 shows the prompt, 1 is sending and 2 shows
 * the result. update, updateState and render are driven from GameCanvas, and render builds the
 * message text that update uses to measure scrolling.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public final class SmsPurchase {
    /**
     * Screen that GameCanvas.currentScreen goes back to when the player leaves or finishes a
     * purchase.
     */
    public static byte returnScreen;
    /**
     * Index of the item being offered; it indexes itemTexts, itemLevels, itemCosts, sentCounts and
     * gidValues alike.
     */
    static byte selectedItem;
    /**
     * Action waiting on a level purchase: 0 resumes the player's level-up and 2 continues
     * GameCanvas's pending action; -1 means none.
     */
    private static byte pendingItem = -1;

    /**
     * One description per item; items with two texts pick one by their current level.
     */
    private String[][] itemTexts;
    /**
     * Per-item purchase level shared by all instances. -1 means untracked and 0 means fully
     * bought, and each purchase steps a positive level down by one.
     */
    private static byte[] itemLevels = new byte[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, 1, 1, 2, 2, 2, 1, -1, 2, 1, -1};
    /**
     * Price of each item in the same unit as GameConfig.smsPrice; dividing by it gives the number
     * of messages needed.
     */
    private int[] itemCosts;
    /**
     * Messages already sent for each item. They are persisted, so a purchase that needs several
     * messages can be finished later.
     */
    private byte[] sentCounts;
    private static byte[] gidValues = new byte[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * 0 = fee prompt, 1 = sending, 2 = showing the send result.
     */
    private byte state;

    /**
     * Set once a send attempt returns; updateState uses it to leave the sending state.
     */
    private boolean hasPending;
    private boolean sendSucceeded;
    /**
     * True when the last successful send completed the item's message count; it makes state 2
     * close the whole screen.
     */
    private boolean finished;
    public static GameCanvas game;
    SmsSender sender;
    /**
     * Vertical offset of the text, zero or negative, in steps of one line height.
     */
    private int scrollOffset;
    /**
     * True once the text has been scrolled to its end, or fits on screen. Purchases can only be
     * confirmed then.
     */
    private boolean atBottom;
    private boolean scrollable;
    /**
     * Text last built by render; update measures its length to decide whether scrolling is
     * possible.
     */
    private String messageText;
    /**
     * Messages required for the current item, e.g. cost 4 with an SMS price of "2" gives 2.
     */
    private static byte messagesNeeded;
    private static byte messagesSent;

    /**
     * Sets up item data and then loads the three record stores. A missing or empty store keeps the
     * built-in defaults, and any exception is only printed, so construction always finishes.
     */
    SmsPurchase(GameCanvas canvas) {
        scrollOffset = 0;
        atBottom = false;
        scrollable = false;
        messageText = "";
        itemTexts = new String[][]{
                {"    发送10000条短信，资费20000元，便可获得“双倍经验”，打怪获得双倍经验。"},
                {"1次2元，死后复活"},
                {"使用“弑”秒杀敌人，一次2元"},
                {"1次2元，+10000金钱"},
                {"1次2元，购买装备升级材料：清琉璧*8，绫罗丝*8"},
                {"1次2元，修为+5000"},
                {"购买称号“百战勇者”,2元1个"},
                {"购买称号“无敌先锋”,2元1个"},
                {"购买称号“传说哥”,2元1个"},
                {"关卡强制收费1,2元"},
                {"关卡强制收费2,2元"},
                {"购买四倍经验,2元", "购买二倍经验,2元"},
                {"购买四倍修为,2元", "购买二倍修为,2元"},
                {"购买四倍金钱,2元", "购买二倍金钱,2元"},
                {"飞行道具的购买是为了不遇敌，只可买1次，2元"},
                {"直接提升5级,2元"},
                {"等级上限提升至60级,2元", "等级上限提升至30级,2元"},
                {"购买大礼包1,双倍经验、双倍金钱、双倍修为”"},
                {"购买大礼包2,清琉璧*8、绫罗丝*8、黑玉断续膏*10、生生造化丹*10、金钱10000两、获得称号“传说哥”"}

        };
        // Items 17 and 18 cost twice as much, so they need two messages at the default price of 2.
        itemCosts = new int[]{0, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 4, 4};
        sentCounts = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        game = canvas;
        sender = new SmsSender();

        RecordStore store;
        try {
            // Record 1 of "sot" holds 8 level bytes, in the same order that saveRecords writes
            // them: items 9 to 14, 16 and 17.
            if ((store = RecordStore.openRecordStore("sot", true)).getNumRecords() <= 0) {
                store.closeRecordStore();
            } else {
                byte[] record = store.getRecord(1);
                itemLevels[9] = record[0];
                itemLevels[10] = record[1];
                itemLevels[11] = record[2];
                itemLevels[12] = record[3];
                itemLevels[13] = record[4];
                itemLevels[14] = record[5];
                itemLevels[16] = record[6];
                itemLevels[17] = record[7];
                store.closeRecordStore();
                // Level 0 on item 14 means it has been bought, so flying is unlocked when the game
                // loads.
                if (!this.hasItem((byte) 14)) {
                    GameCanvas.flyingUnlocked = true;
                }

                // Level 0 on item 16 means the cap is already at its highest, so no further cap
                // upgrade is offered.
                if (!this.hasItem((byte) 16)) {
                    GameCanvas.levelCapUpgradeAvailable = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if ((store = RecordStore.openRecordStore("sotsnum", true)).getNumRecords() <= 0) {
                store.closeRecordStore();
            } else {
                byte[] record = store.getRecord(1);
                store.closeRecordStore();
                // The stored array replaces the defaults as a whole, so its length sets the count
                // of items tracked.
                this.sentCounts = record;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if ((store = RecordStore.openRecordStore("sotgid", true)).getNumRecords() <= 0) {
                store.closeRecordStore();
            } else {
                byte[] record = store.getRecord(1);
                store.closeRecordStore();
                gidValues = record;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setSelectedItem(byte item) {
        selectedItem = item;
    }

    public static void setPendingItem(byte item) {
        pendingItem = item;
    }

    /**
     * Any level other than 0 counts as available, including the untracked -1.
     */
    public final boolean hasItem(byte item) {
        if (itemLevels[item] == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only positive levels step down, so 0 and -1 stay as they are.
     */
    private void consumeItem(byte item) {
        if (itemLevels[item] > 0) {
            --itemLevels[item];
        }

    }

    public static void setItemLevel(byte item, byte level) {
        itemLevels[15] = level;
    }

    public static byte getGidValue(byte index) {
        return gidValues[index];
    }

    /**
     * The value comes first and the index second.
     */
    public static void setGidValue(byte value, byte index) {
        gidValues[index] = value;
    }

    /**
     * Moves state 1 to 2 once a send attempt has set hasPending; the other states are left to
     * update.
     */
    public final void updateState() {
        switch (state) {
            case 0:
                return;
            case 1:
                if (hasPending) {
                    hasPending = false;
                    state = 2;
                }
                break;
            default:

        }

    }

    /**
     * Handles input for the current state. In state 0 the right soft key leaves, Down/Up scroll,
     * and fire or the left soft key starts a send, but only after the text has been scrolled to
     * the end.
     */
    public final void update() {
        switch (state) {
            case 0:
                if (!GameCanvas.isFirePressed() && !GameCanvas.isLeftSoftKeyPressed()) {
                    if (GameCanvas.isRightSoftKeyPressed()) {
                        GameCanvas.currentScreen = returnScreen;
                        scrollOffset = 0;
                        atBottom = false;
                        scrollable = false;
                        return;
                    }

                    if (GameCanvas.isDownPressed()) {
                        // Rough text height: characters times the width of one wide glyph, divided
                        // by the usable line width and times the line height. Scrolling is only
                        // needed when this exceeds the screen height less three lines and 8
                        // pixels.
                        if (messageText.length() * GameCanvas.font.stringWidth("您") / (GameCanvas.panelWidth - GameCanvas.font.stringWidth("你好：")) * GameCanvas.lineHeight > 320 - GameCanvas.lineHeight * 3 - 8) {
                            scrollOffset -= GameCanvas.lineHeight;
                            scrollable = true;
                            // When a step passes the text's end, the offset is clamped so the last
                            // line sits above the three-line key area, and atBottom allows
                            // confirming.
                            if (scrollOffset < -(messageText.length() * GameCanvas.font.stringWidth("您") / (GameCanvas.panelWidth - GameCanvas.font.stringWidth("你好：")) * GameCanvas.lineHeight - 320)) {
                                scrollOffset = -(messageText.length() * GameCanvas.font.stringWidth("您") / (GameCanvas.panelWidth - GameCanvas.font.stringWidth("你好：")) * GameCanvas.lineHeight - 320 + GameCanvas.lineHeight * 3 + 8);
                                atBottom = true;
                                scrollable = false;
                            }
                        } else {
                            // Text that fits counts as already at the bottom.
                            scrollOffset = 0;
                            atBottom = true;
                            scrollable = false;
                        }
                    } else if (GameCanvas.isUpPressed()) {
                        scrollOffset = 0;
                        scrollable = false;
                        atBottom = false;
                    }
                } else if (atBottom) {
                    state = 1;
                    // The message count is worked out again on each confirm, and the count already
                    // sent is restored from sentCounts.
                    messagesNeeded = (byte) (itemCosts[selectedItem] / Integer.valueOf(GameConfig.smsPrice).intValue());
                    messagesSent = sentCounts[selectedItem];
                    // 0 is success and 1 to 3 are failures; any other result leaves sendSucceeded
                    // unchanged.
                    switch (this.sender.send()) {
                        case 0:
                            sendSucceeded = true;
                            // Example: cost 4 at price 2 needs 2 messages. The first success
                            // stores 1, and the second reaches 2, resets the counters to 0 and
                            // marks the item finished.
                            if (++messagesSent == messagesNeeded) {
                                messagesNeeded = 0;
                                messagesSent = 0;
                                gidValues[selectedItem] = -1;
                                finished = true;
                            }

                            // Counts are saved before the effect is applied, so a finished
                            // purchase is stored with 0 sent.
                            sentCounts[selectedItem] = messagesSent;
                            saveSmsCount();
                            saveGid();
                            if (finished) {
                                applyPurchase(true);
                            }
                            break;
                        case 1:
                        case 2:
                        case 3:
                            this.sendSucceeded = false;
                            // With false, applyPurchase changes nothing.
                            this.applyPurchase(false);
                            break;
                        default:
                            break;
                    }

                    // Set for every result, so updateState always moves on to the result popup.
                    hasPending = true;
                }
                break;
            case 1:
                // While sending, only the right soft key, pressed alone, returns to the prompt.
                if (!GameCanvas.isFirePressed() && !GameCanvas.isLeftSoftKeyPressed() && GameCanvas.isRightSoftKeyPressed()) {
                    state = 0;
                }
                break;
            case 2:
                if (GameCanvas.isFirePressed() || GameCanvas.isLeftSoftKeyPressed() || GameCanvas.isRightSoftKeyPressed()) {
                    // A completed purchase closes the screen. An unfinished one returns to the
                    // prompt at the top, so the next message must be confirmed again.
                    if (finished) {
                        finished = false;
                        state = 0;
                        GameCanvas.currentScreen = returnScreen;
                        scrollOffset = 0;
                        atBottom = false;
                        // When the five-level purchase was started from pending action 2, the
                        // screen afterwards goes to the start screen instead.
                        if (selectedItem == 15 && pendingItem == 2) {
                            pendingItem = -1;
                            returnScreen = GameCanvas.START_SCREEN;
                        }
                    } else {
                        state = 0;
                        scrollOffset = 0;
                        atBottom = false;
                        scrollable = false;
                    }
                }
            default:

        }

    }

    /**
     * Draws the prompt, the sending popup or the result popup for the current state.
     */
    public final void render(Graphics graphics) {
        String itemText;
        switch (state) {
            case 0: {
                DrawUtil.drawFrame(graphics, GameCanvas.frameImage, GameCanvas.frameLayout, 0, 0, 15, 20);
                graphics.setColor(0, 0, 255);
                graphics.drawString("资费提示", 120 - GameCanvas.font.stringWidth("你好"), 32 - GameCanvas.lineHeight - 4, Graphics.TOP | Graphics.LEFT);
                // Clips the text to the panel, so scrolled lines outside it are hidden; the full
                // screen clip is restored afterwards.
                graphics.setClip(16, 32, 208, 320 - GameCanvas.lineHeight * 3 - 16);
                StringBuffer buffer = new StringBuffer();
                if (this.itemTexts[selectedItem].length == 1) {
                    itemText = this.itemTexts[selectedItem][0];
                } else {
                    // Level 2 picks the second text and level 1 the first, matching the 2x and 4x
                    // rate steps.
                    itemText = this.itemTexts[selectedItem][itemLevels[selectedItem] - 1];
                }

                // Total fee shown is smsPrice times smsCount. Messages still needed are cost /
                // price minus the count sent; e.g. 4 / 2 − 1 = 1.
                this.messageText = buffer.append(itemText).append("\n").append("本次购买需支付信息费").append(Integer.valueOf(GameConfig.smsPrice).intValue() * Integer.valueOf(GameConfig.smsCount).intValue()).append("元，需发").append(GameConfig.smsCount).append("条短信,").append(GameConfig.smsPrice).append("元/条（不含通信费），是否购买？\n已发送").append(this.sentCounts[selectedItem]).append("条，还需发送").append(this.itemCosts[selectedItem] / Integer.valueOf(GameConfig.smsPrice).intValue() - this.sentCounts[selectedItem]).append("条\n").append(GameConfig.serviceInfo).toString();
                drawWrappedText(graphics, messageText, 188, 16, 32 + scrollOffset, Graphics.TOP | Graphics.LEFT);
                graphics.setClip(0, 0, 240, 320);
                // At the bottom, the confirm keys are shown. Otherwise the scroll keys are shown,
                // plus a second arrow while scrolling is in progress.
                if (atBottom) {
                    Dialog.drawArrow(graphics, 1, 120, 320 - GameCanvas.softKeyImage.getHeight() - 10);
                    Dialog.drawConfirmKeys(graphics);
                } else {
                    if (scrollable) {
                        Dialog.drawArrow(graphics, 1, 120, 320 - (GameCanvas.softKeyImage.getHeight() << 1) - 10);
                    }

                    Dialog.drawArrow(graphics, 0, 120, 320 - GameCanvas.softKeyImage.getHeight() - 10);
                    Dialog.drawScrollKeys(graphics);
                }

                return;
            }
            case 1:
                drawPopup(graphics, "短信发送中...");
                return;
            case 2:
                if (this.sendSucceeded) {
                    drawPopup(graphics, "发送成功");
                } else {
                    drawPopup(graphics, "发送失败");
                }
            default:
        }
    }

    /**
     * Draws a fixed popup box with one centred line of text.
     */
    private static void drawPopup(Graphics graphics, String text) {
        DrawUtil.drawPopupBox(graphics, GameCanvas.popupImage, null, 56, 88, 8, 8);
        DrawUtil.drawText(graphics, text, 120, 144, 0, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Applies a completed purchase. Items 1 to 8, 15 and 18 grant something directly. Items 9 to
     * 14, 16 and 17 step their level down and save the levels.
     */
    private void applyPurchase(boolean success) {
        if (success) {
            switch (selectedItem) {
                case 1:
                    game.player.revive();
                    break;
                case 2:
                    game.player.killEnemy();
                    break;
                case 3:
                    PlayerData.addMoney(10000);
                    break;
                case 4:
                    PlayerData.addItem((short) 104, (short) 8);
                    PlayerData.addItem((short) 105, (short) 8);
                    break;
                case 5:
                    for (int i = 0; i < GameCanvas.roles.length; i++) {
                        if (GameCanvas.roles[i] != null) {
                            GameCanvas.roles[i].addCultivation(5000);
                        }
                    }
                    break;
                case 6:
                    PlayerData.addItem((short) 82, (short) 1);
                    break;
                case 7:
                    PlayerData.addItem((short) 83, (short) 1);
                    break;
                case 8:
                    PlayerData.addItem((short) 84, (short) 1);
                    break;
                case 9:
                    consumeItem((byte) 9);
                    saveRecords();
                    break;
                case 10:
                    consumeItem((byte) 10);
                    saveRecords();
                    break;
                // For rate items, after this step revokeBonus may also step down the bundle.
                case 11:
                    consumeItem((byte) 11);
                    revokeBonus();
                    saveRecords();
                    break;
                case 12:
                    consumeItem((byte) 12);
                    revokeBonus();
                    saveRecords();
                    break;
                case 13:
                    consumeItem((byte) 13);
                    revokeBonus();
                    saveRecords();
                    break;
                case 14:
                    consumeItem((byte) 14);
                    GameCanvas.unlockFlying();
                    saveRecords();
                    break;
                // Item 15 is not tracked through itemLevels here and can be bought repeatedly.
                case 15:
                    game.addLevels(5);
                    break;
                case 16:
                    consumeItem((byte) 16);
                    // Buying the cap upgrade marks item 15 as untracked again.
                    itemLevels[15] = -1;
                    switch (pendingItem) {
                        case 0:
                            game.player.resumeLevelUp();
                            break;
                        case 2:
                            GameCanvas.continuePendingAction((byte) 15);
                            break;
                    }

                    // Only offers another cap upgrade while item 16 still has a level other than
                    // 0.
                    if (hasItem((byte) 16)) {
                        GameCanvas.levelCapUpgradeAvailable = true;
                    } else {
                        GameCanvas.levelCapUpgradeAvailable = false;
                    }

                    saveRecords();
                    break;
                // The bundle steps each of the three rate items down one level, e.g. the
                // experience level from 2 to 1 raises getExpRate from 1 to 2.
                case 17:
                    consumeItem((byte) 17);
                    consumeItem((byte) 11);
                    consumeItem((byte) 12);
                    consumeItem((byte) 13);
                    saveRecords();
                    break;
                case 18:
                    PlayerData.addMoney(10000);
                    PlayerData.addItem((short) 104, (short) 8);
                    PlayerData.addItem((short) 105, (short) 8);
                    PlayerData.addItem((short) 89, (short) 10);
                    PlayerData.addItem((short) 94, (short) 10);
                    PlayerData.addItem((short) 84, (short) 1);
            }

            // Items above 10 affect values shown on the status panel, so it is redrawn.
            if (selectedItem > 10) {
                GameCanvas.statusPanel.refresh();
            }
        }

    }

    /**
     * Level 2 gives 15, 1 gives 30 and 0 gives 60; the index is item 16's level.
     */
    public static int getLevelLimit() {
        return (new int[]{60, 30, 15})[itemLevels[16]];
    }

    /**
     * Level 2 gives rate 1, 1 gives 2 and 0 gives 4. The cultivation and money getters below read
     * items 12 and 13 the same way.
     */
    public static int getExpRate() {
        return (new int[]{4, 2, 1})[itemLevels[11]];
    }

    public static int getCultivationRate() {
        return (new int[]{4, 2, 1})[itemLevels[12]];
    }

    public static int getMoneyRate() {
        return (new int[]{4, 2, 1})[itemLevels[13]];
    }

    /**
     * Groups item levels for display in the same layout as getPriceGroups.
     */
    public final int[][] getLevelGroups() {
        int[][] groups = new int[][]{{itemLevels[17], itemLevels[18]}, {itemLevels[11], itemLevels[12], itemLevels[16], itemLevels[15], itemLevels[5]}, {itemLevels[3], itemLevels[13]}, {itemLevels[14], itemLevels[4], itemLevels[6], itemLevels[7], itemLevels[8]}};
        for (int group = 0; group < groups.length; ++group) {
            for (int entry = 0; entry < groups[group].length; ++entry) {
                // Untracked -1 entries are reported as 1; e.g. item 5's -1 becomes 1.
                if (groups[group][entry] == -1) {
                    groups[group][entry] = -groups[group][entry];
                }
            }
        }

        return groups;
    }

    public final int[][] getPriceGroups() {
        return new int[][]{{this.itemCosts[17], this.itemCosts[18]}, {this.itemCosts[11], this.itemCosts[12], this.itemCosts[16], this.itemCosts[15], this.itemCosts[5]}, {this.itemCosts[3], this.itemCosts[13]}, {this.itemCosts[14], this.itemCosts[4], this.itemCosts[6], this.itemCosts[7], this.itemCosts[8]}};
    }

    /**
     * When all three rate items are fully bought one by one, the bundle is stepped down as well.
     */
    private void revokeBonus() {
        if (!hasItem((byte) 11) && !hasItem((byte) 12) && !hasItem((byte) 13)) {
            consumeItem((byte) 17);
        }

    }

    /**
     * Writes the same 8 levels, in the order the constructor reads them.
     */
    private static void saveRecords() {
        byte[] record = new byte[]{itemLevels[9], itemLevels[10], itemLevels[11], itemLevels[12], itemLevels[13], itemLevels[14], itemLevels[16], itemLevels[17]};

        try {
            RecordStore store;
            (store = RecordStore.openRecordStore("sot", true)).closeRecordStore();
            // The store is deleted and recreated so the new data is always record 1, the only
            // record the constructor reads.
            RecordStore.deleteRecordStore("sot");
            (store = RecordStore.openRecordStore("sot", true)).addRecord(record, 0, record.length);
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the per-item sent counts as record 1 of "sotsnum", replacing the store the same way.
     */
    private void saveSmsCount() {
        try {
            RecordStore store;
            (store = RecordStore.openRecordStore("sotsnum", true)).closeRecordStore();
            RecordStore.deleteRecordStore("sotsnum");
            (store = RecordStore.openRecordStore("sotsnum", true)).addRecord(this.sentCounts, 0, this.sentCounts.length);
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the gid bytes as record 1 of "sotgid", replacing the store the same way.
     */
    private static void saveGid() {
        try {
            RecordStore store;
            (store = RecordStore.openRecordStore("sotgid", true)).closeRecordStore();
            RecordStore.deleteRecordStore("sotgid");
            (store = RecordStore.openRecordStore("sotgid", true)).addRecord(gidValues, 0, gidValues.length);
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws the text line by line, 20 pixels apart, breaking at newlines or when a line grows
     * wider than 188 pixels.
     */
    private static void drawWrappedText(Graphics graphics, String text, int width, int x, int y, int anchor) {
        while (true) {
            Font font = graphics.getFont();
            int lineWidth = 0;
            int index = 0;
            // end of the current line; 0 when the rest of the text is drawn as is
            int lineEnd;
            // Scans one line. A newline ends it including the newline; an overflow ends it before
            // the character that did not fit, which starts the next line.
            while (true) {
                if (index >= text.length()) {
                    lineEnd = 0;
                    break;
                }

                char ch = text.charAt(index);
                if (ch == '\n' || ch == '\r') {
                    lineEnd = index + 1;
                    break;
                }

                lineWidth += font.charWidth(ch);
                if (lineWidth > 188) {
                    lineEnd = index;
                    break;
                }

                index++;
            }

            // No break was found, so the rest fits on one line and drawing stops.
            if (lineEnd == 0) {
                graphics.drawString(text, 16, y, 0);
                return;
            }

            // A newline that ended the line is not drawn.
            if (text.charAt(lineEnd - 1) == '\n') {
                graphics.setColor(0, 0, 0);
                graphics.drawString(text.substring(0, lineEnd - 1), 16, y, 0);
            } else {
                graphics.setColor(0, 0, 0);
                graphics.drawString(text.substring(0, lineEnd), 16, y, 0);
            }

            text = text.substring(lineEnd, text.length());
            y += 20;
        }
    }

    /**
     * Draws blue text in the same way with a 200-pixel width, but breaks only at '\r' or on
     * overflow.
     */
    public static void drawWrappedTextCr(Graphics graphics, String text, int x, int width, int y, int anchor) {
        while (true) {
            Font font = graphics.getFont();
            int lineWidth = 0;
            int index = 0;
            // end of the current line; a '\r' also skips the character after it
            int lineEnd;
            while (true) {
                if (index >= text.length()) {
                    lineEnd = 0;
                    break;
                }

                char ch = text.charAt(index);
                // Example: for "ab\r\ncd", lineEnd is 4, so "ab" is drawn and "cd" starts the next
                // line.
                if (ch == '\r') {
                    lineEnd = index + 2;
                    break;
                }

                lineWidth += font.charWidth(ch);
                if (lineWidth > 200) {
                    lineEnd = index;
                    break;
                }

                index++;
            }

            if (lineEnd == 0) {
                graphics.drawString(text, 16, y, 0);
                return;
            }

            String line;
            if (text.charAt(lineEnd - 2) == '\r') {
                graphics.setColor(0, 0, 255);
                line = text.substring(0, lineEnd - 2);
            } else {
                graphics.setColor(0, 0, 255);
                line = text.substring(0, lineEnd);
            }

            if (line != "\r") {
                graphics.drawString(line, 16, y, 0);
            } else {
                graphics.drawString(line.substring(0, line.length() - 3), 16, y, 0);
            }

            text = text.substring(lineEnd, text.length());
            y += 20;
        }
    }
}
