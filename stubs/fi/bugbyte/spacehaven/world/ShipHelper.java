// Stand-in for the game's ShipHelper class, only for the patches to act on; not the game.
package fi.bugbyte.spacehaven.world;

public class ShipHelper {
    public static class SystemPointManager {
        public int getShipPoints() {
            return 64;
        }
    }
}
