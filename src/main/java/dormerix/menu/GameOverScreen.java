/*
 * End-of-round screen that shows the player's score next to the stored best score. The constructor
 * writes a new record to Career.bestScore and loads three badge frames, which drawScreen then
 * cycles through. It also leaves gameplay paused and inactive. The left soft key and the back key
 * reset the session and start a fresh round, and the right soft key restarts the current level.
 * Each of these sets finished.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.gameplay.Career;
import dormerix.gameplay.Level;
import dormerix.system.OptionsScreen;

public final class GameOverScreen extends BaseScreen {

    private Image[] scoreIcons = null;
    private int scoreTextY;
    private String topScoreText;
    private String yourScoreText;
    private String topScore;
    private String yourScore;

    public GameOverScreen(int yourScore) {
        super();

        Game.texts.getText(OptionsScreen.language, "TID_HEADER_CREDITS");

        this.setupLayout();

        this.showHeader = false;
        // The comparison is strictly greater, so tying the best score loads no icons; scoreIcons
        // stays null and no badge is animated.
        if (yourScore > Career.bestScore) {
            Career.bestScore = yourScore;
            scoreIcons = new Image[3];
            scoreIcons[0] = ImageLoader.loadImage("/menu/best_score_2.png");
            scoreIcons[1] = ImageLoader.loadImage("/menu/best_score_3.png");
            scoreIcons[2] = ImageLoader.loadImage("/menu/best_score_4.png");
        }

        // Gameplay stays paused and inactive while this screen is up; each soft key handler sets
        // these flags again before leaving.
        Level.paused = true;
        Level.active = false;

        Image selectLevel = ImageLoader.loadImage("/menu/selectlevel.png");
        Image selectLevelSel = ImageLoader.loadImage("/menu/selectlevel_s.png");
        Image retryImage = ImageLoader.loadImage("/menu/retry.png");
        Image retrySel = ImageLoader.loadImage("/menu/retry_s.png");

        this.setImages(selectLevel, selectLevelSel, retryImage, retrySel);

        this.yourScoreText = Game.texts.getText(OptionsScreen.language, "TID_YOURSCORE");
        this.yourScore = Game.getFont(0).format("" + yourScore);
        this.topScoreText = Game.texts.getText(OptionsScreen.language, "TID_TOPSCORE");
        this.topScore = Game.getFont(0).format("" + Career.bestScore);
        // The text rows drawn later reach four font heights below scoreTextY, and five heights are
        // reserved for them.
        int lineHeight = Game.getFont(0).getHeight() * 5;
        // Centers the score block in the height left over after one button image. For example,
        // screen 320, button 40 and font 16 give lineHeight 80 and y = (320 - 40 - 80) / 2 = 100.
        // On small screens the value is clamped to 0.
        this.scoreTextY = (Game.screenHeight - selectLevel.getHeight() - lineHeight) / 2;
        if (scoreTextY < 0) {
            scoreTextY = 0;
        }
    }

    public final void update(float deltaTime) {
        super.update(deltaTime);
    }

    public final void drawScreen() {
        super.drawScreen();

        int lineHeight = Game.getFont(0).getHeight();
        TextRenderer.drawText(yourScoreText, Game.screenWidth / 2, scoreTextY, 17, 0);
        TextRenderer.drawText(yourScore, Game.screenWidth / 2, scoreTextY + lineHeight, 17, 0);
        TextRenderer.drawText(topScoreText, Game.screenWidth / 2, scoreTextY + lineHeight * 3, 17, 0);
        TextRenderer.drawText(topScore, Game.screenWidth / 2, scoreTextY + lineHeight * 4, 17, 0);

        if (scoreIcons != null) {
            // Scales time by 1000 and moves to the next frame every 200 units, wrapping over the
            // three frames; for example, time 0.75 gives 750 / 200 = 3, and 3 % 3 selects frame 0.
            int frameTimer = (int) (time * 1000.0f);
            int aniCycleTime = 200;
            int frame = (frameTimer / aniCycleTime) % 3;
            Graphics.drawImage(scoreIcons[frame], 0, 0, 20);
        }
    }

    /**
     * Resets the session, reloads the level and starts a new round before closing; the back key is
     * routed here as well.
     */
    public final boolean onLeftSoftKey() {
        Game.resetSession();
        Level.paused = false;
        Level.active = false;
        Game.loadLevel();
        Game.startRound();
        this.finished = true;

        return true;
    }

    /**
     * Restarts the current level and makes gameplay active again without resetting the session.
     */
    public final boolean onRightSoftKey() {
        Level.startLevel();
        Game.getLoader().onStart();
        Level.active = true;
        this.finished = true;

        return true;
    }

    public final boolean onBackKey() {
        return onLeftSoftKey();
    }
}
