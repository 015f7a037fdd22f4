/*
 * Fixed values for the fee SMS: SmsSender sends smsText to smsNumber.
 */
package unnamed;

final class GameConfig {
    static final String smsPrice = "2";
    static final String smsCount = "1";
    static final String serviceInfo = "如有疑问，请联系游戏客服。";
    static final String smsNumber = "1065800000";
    static final String smsText = "GAME";
}
