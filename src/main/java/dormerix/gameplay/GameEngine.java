package dormerix.gameplay;

import dormerix.core.KeyEvent;
import dormerix.core.Log;
import dormerix.core.Rng;
import dormerix.core.TouchEvent;
import dormerix.menu.GetReadyScreen;
import dormerix.ui.Screen;
import dormerix.system.AssetLoader;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Game engine for the main gameplay loop. Loads level data step by step and 
 * delegates to {@link Level} for update and rendering. Handles touch input.
 */
public final class GameEngine
extends dormerix.engine.Engine
{
	private DataInputStream input = null;
	private int loadStep = 0;

    /**
     * Initializes the engine.
     * @return  1 on success
     */
    public final int init() {
        LevelTile.initTiles();
        AchievementPopup.reset();
        Rng.reset();
        // The cast binds before %, so the seed lies in -999..999.
        Rng.seed((int) System.currentTimeMillis() % 1000);

        return 1;
    }

    /**
     * Loads the track pieces for the current mode and the obstacle sprites.
     * @return  1 on success
     */
    public final int begin() {
        // Mode 1 loads all pieces, mode 2 the first track, and any other mode the story track.
        if (Level.mode == 1) {
            TrackLoader.loadAllPieces();
        } else if (Level.mode == 2) {
            TrackLoader.loadFirstTrack();
        } else {
            TrackLoader.loadStoryTrack();
        }

        ObstacleSprite.loadLevel(0);
        input = null;
        // The reset makes the next loadResource() start again at step 0.
        loadStep = 0;
        return 1;
    }

	/**
	 * Loads a resource using a state-machine for incremental loading.
	 *
	 * @param name  the resource path
	 * @return      1 after a step, 0 if the resource is missing or loading failed
	 */
	public final int loadResource(String name)
	{
		try
		{
			// One step runs per call, and the caller repeats while the result is 1. From step 4
			// on, calls return 1 and do nothing.
			if (this.loadStep == 0)
			{
				InputStream inputStream = AssetLoader.openStream(name);

				if (inputStream == null)
				{
					// A missing asset still advances the step, so the next call continues without
					// the stream.
					this.loadStep = 1;
					return 0;
				}
				// create a data input stream
				this.input = new DataInputStream(inputStream);
				this.loadStep = 1;
			}
			else if (this.loadStep == 1)
			{
				this.loadStep = 2;
			}
			else if (this.loadStep == 2)
			{
				Level.resetCamera();
				this.loadStep = 3;
			}
			else if (this.loadStep == 3)
			{
				Level.startLevel();
				this.loadStep = 4;
			}
			return 1;
		}
		catch (Exception e)
		{
			// On an exception loadStep is unchanged, so the next call retries the same step.
			Log.write(16, new StringBuffer().append("Engine ")
					.append(name).append(" loading error!!!")
					.toString());
		}
		return 0;
	}

	/**
	 * Called when the engine starts playing - activates the level and
	 * queues the "Get Ready" screen.
	 *
	 * @return  1 on success
	 */
	public final int onStart()
	{
		Level.active=true;
		Screen.setTopScreen(new GetReadyScreen());
		return 1;
	}

	/**
	 * Updates level state each tick.
	 *
	 * @param elapsedTime  time since last tick in milliseconds
	 */
	public final void onTick(long elapsedTime)
	{
		Level.update((int) elapsedTime);
	}

	/**
	 * Renders the current level.
	 */
	public final void render()
	{
		Level.draw();
	}

	public final void onTouch(TouchEvent touch)
	{
		try
		{
			// Action 1 with at least one pointer flaps. A crashed duck (state 2) ignores input.
			if (touch.action == 1)
			{
				if (touch.count > 0)
				{
					if(Level.duck.state==0)
					{
						Level.duck.flap();
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.write(8, "Warning: Exception when processing touch commands");
			e.printStackTrace();
		}
	}

	public final void onKey(KeyEvent cmd)
	{
		if(cmd.pressed)
		{
			System.out.println(new StringBuffer().append("cmd.keyCode = ").append(cmd.keyCode).toString());
			// Key code 50 is the keyboard flap.
			if(cmd.keyCode==50)
			{
				if(Level.duck.state==0)
				{
					Level.duck.flap();
				}
			}
		}
	}
}
