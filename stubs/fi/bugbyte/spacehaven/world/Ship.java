// Stand-in for the game's Ship class, only for the patches to act on; not the game.
package fi.bugbyte.spacehaven.world;

public class Ship {
    int storageItems;

    public void reduceStorageItemsOnSeize() {
        try {
            storageItems /= 2;
        } catch (RuntimeException e) {
            storageItems = 0;
        }
    }

    public static void main(String[] args) {
        Ship ship = new Ship();
        ship.storageItems = Integer.parseInt(args[0]);
        ship.reduceStorageItemsOnSeize();
        System.out.println("storage items after seize: " + ship.storageItems);
        System.out.println("ship points: " + new ShipHelper.SystemPointManager().getShipPoints());
    }
}
