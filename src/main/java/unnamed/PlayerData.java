package unnamed;

final class PlayerData {
    static int money;
    /** The bag: the count of each item id. */
    static short[] bag = new short[128];

    static void addMoney(int amount) {
        money += amount;
    }

    static void addItem(short id, short count) {
        bag[id] += count;
    }
}
