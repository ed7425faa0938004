package dormerix.system;

import dormerix.core.Log;
import java.io.InputStream;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;

/**
 * Plays the game's MIDI music. Where the machine has no MIDI device it says
 * so once and stays silent.
 */
public final class Sound {
    private boolean enabled = true;
    private boolean deviceMissing;
    private Sequencer sequencer;
    /** The file looping now, null while nothing plays. */
    public String playing;

    /** Loops the MIDI file from the classpath while sound is enabled. */
    public void play(String path) {
        stop();
        if (!enabled) {
            return;
        }
        playing = path;
        if (deviceMissing) {
            return;
        }
        try (InputStream stream = AssetLoader.openStream(path)) {
            if (sequencer == null) {
                sequencer = MidiSystem.getSequencer();
                sequencer.open();
            }
            sequencer.setSequence(MidiSystem.getSequence(stream));
            sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
            sequencer.start();
        } catch (MidiUnavailableException e) {
            deviceMissing = true;
            Log.write(8, "No MIDI device, the game stays silent: " + e);
        } catch (Exception e) {
            Log.write(8, "Music " + path + " not played: " + e);
        }
    }

    public void stop() {
        playing = null;
        if (sequencer != null && sequencer.isRunning()) {
            sequencer.stop();
        }
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        stop();
        enabled = false;
    }
}
