package dormerix.core;

import dormerix.engine.Engine;
import dormerix.gameplay.AchievementPopup;
import dormerix.gameplay.Career;
import dormerix.gameplay.Duck;
import dormerix.gameplay.GameEngine;
import dormerix.gameplay.Level;
import dormerix.graphics.Font;
import dormerix.graphics.Graphics;
import dormerix.menu.DebugOverlay;
import dormerix.menu.LanguageMenu;
import dormerix.menu.LoadingScreen;
import dormerix.menu.MainMenu;
import dormerix.menu.SoundMenu;
import dormerix.menu.SplashScreen;
import dormerix.system.AssetLoader;
import dormerix.system.Images;
import dormerix.system.OptionsScreen;
import dormerix.system.Sound;
import dormerix.ui.Screen;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The program's start and its loop: about 30 frames a second it hands the
 * queued input on, swaps a finished screen, ticks the engine and the screen,
 * and paints them.
 */
public final class Game {
    /**
     * The default window size; the test harness paints onto a 480 by 800 image to match.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    public static TextLoader texts;
    /** The HUD's score. */
    public static Font scoreFont = new Font(java.awt.Font.BOLD, 72, 0xFFFFFF);
    private static final Font[] fonts = {
        new Font(java.awt.Font.BOLD, 28, 0xFFFFFF),
        new Font(java.awt.Font.BOLD, 22, 0xFFE080),
        new Font(java.awt.Font.BOLD, 40, 0xFFD040),
    };
    /** True: the mouse is the touch. */
    public static boolean touchScreen = true;
    public static boolean isTrial;
    public static Sound sound = new Sound();
    /** 3 outside a run, 4 in a run: only in 4 does the engine tick and render. */
    public static int gameState = 3;
    public static int fps;
    public static int leftSoftKey = -6;
    public static int rightSoftKey = -7;
    public static int upKey = -1;
    public static int downKey = -2;
    public static int fireKey = -5;
    public static int backKey = -11;

    private static Engine engine;
    /**
     * Filled by the AWT event thread through postKey and postPointer and drained by the loop
     * thread. nextPending locks the Vector so taking the head and removing it is one step.
     */
    private static final Vector pending = new Vector();
    /** The game key code of each key held down, by AWT key code: holding a key is one press. */
    private static final Hashtable heldKeys = new Hashtable();
    /**
     * Written by the AWT event thread and read by the loop thread, so volatile.
     */
    private static volatile boolean running;
    private static volatile boolean closeRequested;
    private static volatile boolean shown;
    /** True while the window is minimised: the loop does not step. */
    private static volatile boolean hidden;
    /**
     * Frames painted since fpsSince. fpsSince starts at 0, so the first paint publishes an fps of
     * 1.
     */
    private static int framesCounted;
    private static long fpsSince;

    public static void main(String[] args) throws InterruptedException {
        start();
        // start() must come first: it sets texts.
        Frame frame = new Frame(texts.getText(OptionsScreen.language, "GAME_TITLE"));
        Canvas canvas = new Canvas();
        canvas.setPreferredSize(new Dimension(screenWidth, screenHeight));
        canvas.addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                Integer key = Integer.valueOf(e.getKeyCode());
                int keyCode = keyCodeOf(e);
                // Key auto-repeat sends keyPressed again and again. A key already held posts
                // nothing, and an unmapped key (code 0) is never recorded.
                if (keyCode != 0 && !heldKeys.containsKey(key)) {
                    heldKeys.put(key, Integer.valueOf(keyCode));
                    postKey(keyCode, true);
                }
            }

            public void keyReleased(java.awt.event.KeyEvent e) {
                // The release posts the game code stored at the press. A key forgotten by
                // resetInput posts no release.
                Integer keyCode = (Integer) heldKeys.remove(Integer.valueOf(e.getKeyCode()));
                if (keyCode != null) {
                    postKey(keyCode.intValue(), false);
                }
            }
        });
        canvas.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                postPointer(e.getX(), e.getY(), false);
            }

            public void mouseReleased(MouseEvent e) {
                postPointer(e.getX(), e.getY(), true);
            }
        });
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeRequested = true;
            }

            public void windowIconified(WindowEvent e) {
                hidden = true;
            }

            public void windowDeiconified(WindowEvent e) {
                // The next step calls show() on the current screen.
                shown = true;
                hidden = false;
            }
        });
        frame.add(canvas);
        frame.setResizable(false);
        frame.pack();
        frame.setVisible(true);
        canvas.requestFocus();

        // Each frame is painted off-screen and then copied whole onto the canvas.
        BufferedImage buffer = new BufferedImage(screenWidth, screenHeight, BufferedImage.TYPE_INT_RGB);
        long last = time();
        while (running) {
            long now = time();
            // A close request steps even while minimised, so exit() is reached. Otherwise the loop
            // would keep waiting until the window was restored.
            if (!hidden || closeRequested) {
                step((now - last) / 1000.0F);
            }
            // Advanced even without a step, so the first step after a restore gets one frame's
            // time and not the whole gap.
            last = now;
            Graphics2D g = buffer.createGraphics();
            paint(g);
            g.dispose();
            // Null while the canvas cannot be drawn on; that frame is then not shown.
            java.awt.Graphics screen = canvas.getGraphics();
            if (screen != null) {
                screen.drawImage(buffer, 0, 0, null);
                screen.dispose();
            }
            Toolkit.getDefaultToolkit().sync();
            // Aims at 33 ms a frame. A frame that took 10 ms sleeps 23 ms, and a slow frame still
            // sleeps 1 ms.
            Thread.sleep(Math.max(1, 33 - (time() - now)));
        }
        frame.dispose();
        // Ends the JVM even if AWT threads are still alive.
        System.exit(0);
    }

    /** Loads what the first screens need, creates the engine and shows LanguageMenu. */
    public static void start() {
        Images.load();
        OptionsScreen.language = 0;
        texts = TextLoader.load("/gameTexts.EEE", 0);
        engine = new GameEngine();
        engine.init();
        gameState = 3;
        // Tests call start() again and again, so input and screens from an earlier start are
        // dropped.
        pending.removeAllElements();
        Screen.setTopScreen(null);
        Screen.setScreen(new LanguageMenu());
        running = true;
    }

    private static int keyCodeOf(java.awt.event.KeyEvent e) {
        char c = e.getKeyChar();
        // Digits, '*' and '#' pass on as their character code, for example '5' gives 53. Mapped
        // keys give negative codes, and 0 means the key is ignored.
        if ((c >= '0' && c <= '9') || c == '*' || c == '#') {
            return c;
        }
        switch (e.getKeyCode()) {
        case java.awt.event.KeyEvent.VK_UP:
            return upKey;
        case java.awt.event.KeyEvent.VK_DOWN:
            return downKey;
        case java.awt.event.KeyEvent.VK_ENTER:
            return fireKey;
        case java.awt.event.KeyEvent.VK_F1:
            return leftSoftKey;
        case java.awt.event.KeyEvent.VK_F2:
            return rightSoftKey;
        case java.awt.event.KeyEvent.VK_ESCAPE:
            return backKey;
        default:
            return 0;
        }
    }

    /** Queues a key press or release. */
    public static void postKey(int keyCode, boolean pressed) {
        pending.addElement(new KeyEvent(keyCode, pressed));
    }

    /** Queues a mouse press or release at x, y. */
    public static void postPointer(int x, int y, boolean released) {
        pending.addElement(new PointerEvent(x, y, released));
    }

    /** One frame of the loop, without painting. */
    public static void step(float seconds) {
        // A close request takes the whole frame: no input, no tick, no update.
        if (closeRequested) {
            closeRequested = false;
            exit();
            return;
        }
        if (shown && Screen.getCurrent() != null) {
            Screen.getCurrent().show();
        }
        shown = false;
        Object event;
        // Every queued event is handed on before the swap, so a screen that finishes on an event
        // is replaced in the same frame.
        while ((event = nextPending()) != null) {
            dispatch(event);
        }
        Screen.swapFinished();
        if (gameState == 4) {
            // Truncated to whole milliseconds: a step of 1/30 s ticks 33 ms.
            engine.onTick((long) (seconds * 1000));
        }
        if (Screen.getCurrent() != null) {
            Screen.getCurrent().update(seconds);
        }
    }

    private static Object nextPending() {
        synchronized (pending) {
            if (pending.isEmpty()) {
                return null;
            }
            Object event = pending.elementAt(0);
            pending.removeElementAt(0);
            return event;
        }
    }

    /**
     * Hands an event to the current screen, then, in a run and where the screen
     * did not take it and does not cover the level, to the engine.
     */
    private static void dispatch(Object event) {
        boolean taken;
        if (event instanceof KeyEvent) {
            KeyEvent key = (KeyEvent) event;
            if (key.pressed) {
                // The overlay sees every press, even one the screen then takes.
                DebugOverlay.handleKey(key.keyCode);
            }
            Screen screen = Screen.getCurrent();
            // An opaque screen swallows all input, handled or not, so the engine never gets input
            // under it.
            taken = screen != null && (screen.handleKeyEvent(key) || screen.opaque);
            if (!taken && gameState == 4) {
                engine.onKey(key);
            }
        } else {
            PointerEvent pointer = (PointerEvent) event;
            Screen screen = Screen.getCurrent();
            taken = screen != null && (screen.onPointerEvent(pointer) || screen.opaque);
            if (!taken && gameState == 4) {
                // Only up or down reaches the engine, as 1 or 0 in both fields; the coordinates
                // are dropped.
                int down = pointer.released ? 0 : 1;
                engine.onTouch(new TouchEvent(down, down));
            }
        }
    }

    /** Paints a frame: the level under a screen that is not opaque, the screen, the popup, the debug overlay. */
    public static void paint(Graphics2D g) {
        Graphics.target = g;
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, screenWidth, screenHeight);
        Screen screen = Screen.getCurrent();
        // Under an opaque screen the level is not drawn at all.
        if (gameState == 4 && (screen == null || !screen.opaque)) {
            engine.render();
        }
        if (screen != null) {
            screen.drawFrame();
        }
        AchievementPopup.update();
        DebugOverlay.paintDebug();
        framesCounted++;
        // fps is the number of frames painted in the last window of at least one second.
        if (time() - fpsSince >= 1000) {
            fps = framesCounted;
            framesCounted = 0;
            fpsSince = time();
        }
    }

    public static long time() {
        return System.currentTimeMillis();
    }

    public static Font getFont(int n) {
        // n is 0, 1 or 2.
        return fonts[n];
    }

    public static Engine getLoader() {
        return engine;
    }

    /** What the menus and the run need beyond the start-up screens. */
    public static void loadResources() {
        Career.load();
    }

    /**
     * Called by LanguageMenu after each choice: once the menu is up, the
     * start-up goes on in the chosen language with the sound question.
     */
    public static void reloadTexts() {
        // Does nothing unless LanguageMenu is current.
        if (Screen.getCurrent() instanceof LanguageMenu) {
            Screen.setScreen(new SoundMenu(texts.getText(OptionsScreen.language, "GAME_TITLE"),
                    texts.getText(OptionsScreen.language, "TID_ENABLESOUND"), 0, "/menu/sound_ico_", 1, 0));
        }
    }

    public static void startGame() {
        Screen.setScreen(new SplashScreen());
    }

    public static void showMainMenu() {
        Screen.setScreen(new MainMenu());
    }

    /** Stops the run: the engine no longer ticks nor renders. */
    public static void stopGame() {
        gameState = 3;
        Level.active = false;
        Level.paused = false;
    }

    /** Saves the career and ends the loop, and with it the program. */
    public static void exit() {
        Career.save();
        // The loop still finishes and paints the current frame before it stops.
        running = false;
    }

    /** Ends the session that was played: the run stops and the score starts again from 0. */
    public static void resetSession() {
        stopGame();
        Duck.score = 0;
    }

    /** The level loads again through LoadingScreen, once the current screen finishes. */
    public static void loadLevel() {
        Screen.setTopScreen(new LoadingScreen());
    }

    /** A fresh round starts with nothing of the last one's input left over. */
    public static void startRound() {
        // Held keys go first, so no stale release can be posted after the queue is cleared.
        resetInput();
        clearPending();
    }

    /** Forgets the keys held down. */
    public static void resetInput() {
        heldKeys.clear();
    }

    /** Drops the input queued and not yet handed on. */
    public static void clearPending() {
        pending.removeAllElements();
    }

    /** True where /mainmenu.mid is there; else the menus play /galaxy_3.mid. */
    public static boolean useMainMenuMusic() {
        // try-with-resources skips close() on a null resource, so a missing file just returns
        // false.
        try (InputStream music = AssetLoader.openStream("/mainmenu.mid")) {
            return music != null;
        } catch (IOException e) {
            return false;
        }
    }
}
