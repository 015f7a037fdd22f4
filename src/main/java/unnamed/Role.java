/*
 * Holds one party member's level, hit points and cultivation; other classes change these directly.
 */
package unnamed;

final class Role {
    int level = 1;
    int hp = 100;
    int maxHp = 100;
    int cultivation;

    void addCultivation(int amount) {
        cultivation += amount;
    }
}
