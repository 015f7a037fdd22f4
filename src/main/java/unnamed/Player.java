package unnamed;

final class Player {
    Role role;
    /** The foe of the current battle, null outside one. */
    Role enemy;

    Player(Role role) {
        this.role = role;
    }

    void revive() {
        role.hp = role.maxHp;
    }

    void killEnemy() {
        enemy.hp = 0;
    }

    /** Gives the role the level that the level limit held back, where the limit now allows it. */
    void resumeLevelUp() {
        if (role.level < SmsPurchase.getLevelLimit()) {
            role.level++;
        }
    }
}
