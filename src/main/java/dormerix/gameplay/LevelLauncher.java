package dormerix.gameplay;

import dormerix.core.Game;
import dormerix.menu.LoadingScreen;
import dormerix.ui.Screen;

/**
 * Starts a story level through the loading screen.
 */
public final class LevelLauncher {

    public static void startLevel(int level) {
        Game.resetSession();
        Level.mode = 0;
        Level.level = level;
        Screen.setScreen(new LoadingScreen());
    }
}
