/*
 * Transparent in-game overlay that draws the duck's score and routes input during play. Key 53
 * makes the duck flap, and both the right soft key and show open PauseMenu with this screen as its
 * return target.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.gameplay.Duck;
import dormerix.gameplay.Level;
import dormerix.system.Images;
import dormerix.ui.Screen;

public final class ScoreScreen extends Screen {
	public ScoreScreen() {
		this.opaque = false;
		setImages(null, null, Images.pauseIcon, Images.pauseIcon);
	}

	public final void drawScreen() {
		if ((Level.mode == 1) && (Level.active)) {
			// The score is centred horizontally one eighth of the way down, for example y 40 on a
			// 320-high screen.
			String scoreText = new StringBuffer().append("").append(
					Duck.score).toString();
			Game.scoreFont.draw(Game.scoreFont.format(scoreText), Game.screenWidth / 2,
					Game.screenHeight / 8, 3);
		}
	}

	public final void drawContent() {
	}

	public final void show() {
		Screen.setTopScreen(new PauseMenu());
		Screen.getTopScreen().setReturnScreen(this);
		this.finished = true;
	}

	public final boolean onRightSoftKey() {
		Screen.setTopScreen(new PauseMenu());
		Screen.getTopScreen().setReturnScreen(this);
		this.finished = true;
		return true;
	}

	public final boolean clearPauseFlag() {
		// Unpauses only a level that is active and paused, and always reports the event as
		// handled.
		if ((Level.active) && (Level.paused)) {
			Level.paused = false;
		}
		return true;
	}

	public final boolean handleKeyEvent(KeyEvent keyEvent) {
		// Soft keys act on release, other released keys are consumed with no action, and other
		// presses go to handleKeyCode.
		if (!keyEvent.pressed) {
			this.releaseKeys();
			if (keyEvent.keyCode == Game.leftSoftKey) {
				return onLeftSoftKey();
			}
			if (keyEvent.keyCode == Game.rightSoftKey) {
				return onRightSoftKey();
			}
			return true;
		}
		if (keyEvent.keyCode == Game.leftSoftKey) {
			return onLeftSoftKeyPressed();
		}
		if (keyEvent.keyCode == Game.rightSoftKey) {
			return onRightSoftKeyPressed();
		}
		return handleKeyCode(keyEvent.keyCode);
	}

	public final boolean handleKeyCode(int keyCode) {
		if (keyCode == 53) {
			// The duck flaps only in state 0, but key 53 is consumed in every state.
			if (Level.duck.state == 0) {
				Level.duck.flap();
			}
			return true;
		}
		return false;
	}

	public final boolean canExit() {
		return true;
	}

	public final boolean handleKey(int keyCode, boolean pressed) {
		if (super.handleKey(keyCode, pressed)) {
			return true;
		}
		if (!pressed) {
			this.releaseKeys();
		}
		return false;
	}

	public final void update(float deltaTime) {
	}
}
