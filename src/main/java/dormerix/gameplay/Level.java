package dormerix.gameplay;

import dormerix.core.Rng;
import dormerix.menu.GameOverScreen;

/**
 * Core gameplay state: camera, track, duck, obstacles and the end-of-run timer.
 */
public final class Level {
	/**
	 * Selects which way the world's vertical axis points.
	 */
	public static boolean autoScroll = true;

	/**
	 * Vertical offset added when converting world to screen coordinates.
	 */
	public static float horizonY = 350.0F;

	/**
	 * When set, the next update spawns a batch of obstacles.
	 */
	public static boolean spawnPending = false;
	/**
	 * Camera X offset.
	 */
	public static float cameraX = 0.0F;
	/**
	 * Screen Y offset of the play area.
	 */
	public static float cameraY = 0.0F;
	/**
	 * Scale applied when drawing the world.
	 */
	public static float zoom = 1.0F;
	/**
	 * True when the game is paused.
	 */
	public static boolean paused = false;
	/**
	 * Duration of the last update step in milliseconds.
	 */
	private static int lastInput = 0;
	/**
	 * Total time accumulated by update steps in milliseconds.
	 */
	private static int distanceTravelled = 0;
	/**
	 * Number of update steps since the level was initialized.
	 */
	private static int frameCounter = 0;
	/**
	 * The current track, or null if no level is loaded.
	 */
	public static Track lanes = null;
	/**
	 * The player-controlled duck.
	 */
	public static Duck duck = null;

	/**
	 * Current scroll position on X axis (world coordinates).
	 */
	public static float scrollX;
	/**
	 * Current scroll position on Y axis (world coordinates).
	 */
	public static float scrollY;

	/**
	 * True while the level is running.
	 */
	public static boolean active = false;

	/**
	 * True once the end-of-run countdown has been started.
	 */
	private static boolean countdownActive = false;
	/**
	 * Remaining time of the end-of-run countdown in milliseconds.
	 */
	private static int countdownTimer = 0;
	/**
	 * Action taken when the countdown ends; negative shows the score screen.
	 */
	private static int countdownAction = 0;

	/**
	 * Current game state.
	 */
	public static int state = 0;
	/**
	 * Game mode; selects which track set is loaded.
	 */
	public static int mode = 2;
	/**
	 * Current level index, -1 when none.
	 */
	public static int level = -1;
    /**
     * Background images.
     */
    private static dormerix.graphics.Image[] backgrounds = null;
    /**
     * Index of the currently active background image.
     */
    private static int bgIndex = 1;

	/**
	 * Resets camera to default position and zoom.
	 */
	public static void resetCamera()
	{
		zoom=1.0f;
		cameraX=0.0f;
		// Screen Y offset 328 is added to every world-to-screen conversion.
		cameraY=328.0f;
	}

	/**
	 * Initializes and starts a new level. Loads assets and background images.
	 */
	public static void startLevel()
	{
		LevelTile.loadLevelImages(0);

		int worldId=1;
		Level.backgrounds=new dormerix.graphics.Image[2];
		for(int i=0;i<Level.backgrounds.length;i++)
		{
			Level.backgrounds[i]=dormerix.graphics.ImageLoader.loadImage(new StringBuffer().append("/gameplay/lvl").append(worldId).append("_main_bg_").append(i).append(".png").toString());
		}
		// bgIndex alternates 0, 1, 0 across levels. It starts at 1, so the first level uses image
		// 0.
		Level.bgIndex++;
		if(Level.bgIndex>=Level.backgrounds.length)
		{
			Level.bgIndex=0;
		}

		// The duck must exist before initLevel(), which spawns it and reads its position.
		Level.duck=new Duck();
		Level.duck.loadFrames();

		Level.scrollX=0;
		Level.scrollY=0;
		Level.distanceTravelled=0;
	
		Level.initLevel();
	}

	/**
	 * Initializes a new level with fresh track and game state.
	 */
	private static void initLevel() {
        Level.lanes=new Track();

        // The track starts with three segments of piece 0. update() keeps it at three.
        for(int i=0; i<3; i++)
        {
            Level.lanes.appendSegment(0);
        }

        Level.duck.spawn(250);
        Level.prevCollision=0;
        Level.lastCollision=0;

        Level.scrollX=250;
        // This must follow spawn(), because it reads the duck's X.
        Level.scrollY=Level.lanes.heightAt(Level.duck.xPos);

        Level.paused=false;
        Level.frameCounter=0;

        dormerix.core.Game.resetInput();
        dormerix.core.Game.clearPending();

        Progress.stage=0;

        Level.countdownActive=false;
        Level.countdownTimer=0;
        Level.countdownAction=0;
    }

	/**
	 * Updates game logic each frame.
	 *
	 * @param msPassed  time since last frame in milliseconds
	 */
	public static void update(int msPassed)
	{
		// While inactive or paused, nothing advances, including distanceTravelled.
		if(!Level.active)
		{
			return;
		}
		if(Level.paused)
		{
			return;
		}

		Level.lastInput=msPassed;
		Level.distanceTravelled+=Level.lastInput;
		int frameInput=msPassed;

		if(Level.lanes!=null)
		{
			Level.frameCounter++;

			Level.duck.update(frameInput);

			if(Level.duck.state==2)
			{
				// On entering the crash the timer becomes 0.1 s and counts down. draw() fills
				// white while it is positive, giving about a 100 ms flash.
				if (Level.shakeTimer == 0) {
					Level.shakeTimer = 0.1f;
				}

				Level.shakeTimer -= (frameInput) / 1000.0f;

				if (Level.shakeTimer == 0) {
					Level.shakeTimer -= (frameInput) / 1000.0f;
				}
			} else {
				Level.shakeTimer = 0;
			}

			// The cast binds to xPos first, so X 250 gives stage 2.
			Progress.stage=(int)Level.duck.xPos/100;

			// The camera keeps the duck 100 units from the left edge.
			Level.scrollX=Level.duck.xPos-100;
			// advances the random generator, the value is discarded
			Math.abs(Rng.nextInt() % 200);
			// Five obstacles are placed 210 apart, starting offset + scrollX + 210, with offset
			// 600 in landscape and 300 in portrait. The gap value is 100..299.
			if (Level.spawnPending) {
				int offset = 300;
				if (dormerix.core.Game.screenWidth > dormerix.core.Game.screenHeight)
					offset = 600;

				for (int i = 0; i < 5; i++) {
					float y = Math.abs(Rng.nextInt() % 200);
					Level.lanes.spawnObstacle(0, offset + Level.scrollX + 210 * (i + 1), 100 + y, 150);
				}
				Level.spawnPending = false;
			} else
			if(Level.lanes.obstacles.size()>0 && Level.lanes.obstacles.size()<5) {
				Obstacle obstacle = (Obstacle) Level.lanes.obstacles.lastElement();
				for (int i = 0; i <= 0; i++) {
					float y = Math.abs(Rng.nextInt() % 200);
					Level.lanes.spawnObstacle(0, obstacle.x+210, 100+y, 150);
				}
			}

			int segmentsToTrack=Level.lanes.segmentIndexAt(Level.scrollX);

			// Once scrollX reaches the second segment, the first is dropped and one appended,
			// keeping three.
			if(segmentsToTrack>0)
			{
				Level.lanes.removeFirstSegments(1);

				for(int i=0; i<=0; i++)
				{
					Level.lanes.appendSegment(0);
				}
				segmentsToTrack=Level.lanes.segmentIndexAt(Level.scrollX);
			}

			Level.lanes.removeOldObstacles(Level.scrollX);

			int collision = Level.lanes.checkCollisions(frameInput);
			Level.lastCollision = collision;
			// A change from 1 (inside the gap) to 0 means an obstacle was passed. This scores a
			// point and adds 1 to career distance.
			if (prevCollision == 1 && collision == 0) {
				Duck.score++;
				Career.distance++;
			}
			Level.prevCollision = collision;

			TrackPiece trackPiece=(TrackPiece)Level.lanes.segments.elementAt(segmentsToTrack);

			if(Level.active)
			{
				if(countdownActive)
				{
					// After 2000 ms the level stops. A negative action clears both screen layers
					// before showing the score screen.
					if(Level.countdownTimer>0)
					{
						Level.countdownTimer-=frameInput;

						if(Level.countdownTimer<=0)
						{
							Level.countdownTimer=0;
							Level.active=false;
							if(Level.countdownAction<0)
							{
								dormerix.ui.Screen.setScreen(null);
								dormerix.ui.Screen.setTopScreen(null);
								dormerix.ui.Screen.setScreen(new GameOverScreen(Duck.score));
							}
						}
					}
				}
			}
		}
	}

	private static int lastCollision;
    private static int prevCollision;

    /**
     * While positive, the screen is drawn as a plain white fill.
     */
    private static float shakeTimer = 0;

    /**
	 * Draws the current level to the graphics context.
	 */
	public static void draw() {
        if (!Level.active) {
            return;
        }

        // The white flash replaces the whole frame, including the background.
        if (Level.shakeTimer > 0) {
            dormerix.graphics.Graphics.fillRect(0xFFFFFF, 0, 0, dormerix.core.Game.screenWidth,
                    dormerix.core.Game.screenHeight);
            return;
        }

        dormerix.graphics.Graphics.drawImage(Level.backgrounds[Level.bgIndex], 0, 0, 0, 0, 1, 1);

        if (Level.lanes == null) {
            return;
        }

        Track track = Level.lanes;
        float scrollX = Level.scrollX;

        int spawnableCount = track.obstacles.size();
        int obstaclePadding = 100;

        Obstacle o;
        for (int i = 0; i < spawnableCount; i++) {
            // Obstacles are drawn from 100 units behind the camera to 800 ahead in landscape, or
            // 550 in portrait.
            int limit = dormerix.core.Game.screenWidth > dormerix.core.Game.screenHeight ? 800 : 550;

            if (!((o = (Obstacle) track.obstacles.elementAt(i)).x > scrollX - obstaclePadding) ||
                    !(o.x < scrollX + limit)) {
                continue;
            }
            o.draw();
        }

        track = Level.lanes;

        int visibleCount = 5;
        int drawStart = 0;
        int drawEnd = 0;

        int count = track.segments.size();
        int idx = track.segmentIndexAt(scrollX);

        // Segments within 5 of the current one are drawn, clamped to the list bounds.
        drawStart = idx - visibleCount;
        if (drawStart < 0) {
            drawStart = 0;
        }
        drawEnd = idx + visibleCount;
        if (drawEnd >= count) {
            drawEnd = count - 1;
        }

        TrackPiece piece;
        int sprite;
        for (int i = drawStart; i <= drawEnd; i++) {
            piece = (TrackPiece) track.segments.elementAt(i);
            sprite = 0;

            float drawX;
            float drawY;
            drawX = piece.x - Level.scrollX;
            // Each piece is drawn with its bottom edge at piece.y.
            drawY = piece.y - LevelTile.tiles[piece.pieceIndex].height - Level.scrollY + Level.horizonY;

            dormerix.graphics.Graphics.drawImage(LevelTile.backgroundImages[piece.pieceIndex][sprite], 0 +
                    (Level.zoom * drawX), Level.cameraY + (Level.zoom * drawY), 0, 0, 1, 1);
        }

        if (Level.duck != null) {
            Level.duck.draw();
        }
    }

	/**
	 * Starts the end-of-run countdown if it is not already running.
	 * @param terminate  not used
	 **/
	public static void startCountdown(boolean terminate)
	{
		// Only the first call arms the timer, so repeated crashes do not extend it.
		if(!Level.countdownActive)
		{
			Level.countdownActive=true;
			Level.countdownTimer=2000;
			Level.countdownAction=-1;
		}
	}
}
