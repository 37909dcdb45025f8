// Stand-in for the game's ShipHelper class, only for the patches to act on; not the game.
package fi.bugbyte.spacehaven.world;

public class ShipHelper {
    public static class SystemPointManager {
        public int getShipPoints() {
            try {
                return Integer.parseInt("64");
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
