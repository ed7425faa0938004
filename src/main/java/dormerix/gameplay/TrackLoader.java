/*
 * Reads binary .lrs track descriptions into loader objects and collects them in a shared static
 * list. Each static entry point replaces that list, so only the most recent load survives: all
 * numbered piece files, the current story level, or the first level.
 */
package dormerix.gameplay;

import dormerix.system.AssetLoader;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public final class TrackLoader
{
    private int[] pieceIds = null;
    private int[] pieceKeys = null;
    private float[] pieceWeights = null;
    private static Vector loadedTracks = null;

    private int loadTrack(String path)
    {
        InputStream stream = null;
        DataInputStream dataStream = null;
        try
        {
            // Returns 0 for a missing resource and for any exception while reading, so callers
            // treat both as absent; a failed read can leave the arrays partly filled.
            stream = AssetLoader.openStream(path);
            if (stream == null)
            {
                return 0;
            }

            dataStream = new DataInputStream(stream);
            // Layout: an int count and that many int ids, then an int count and that many pairs of
            // int key and float weight, read big-endian as DataInputStream does.
            int pieceCount = dataStream.readInt();
            this.pieceIds = new int[pieceCount];
            for (int i = 0; i < pieceCount; i++)
            {
                this.pieceIds[i] = dataStream.readInt();
            }

            int keyCount = dataStream.readInt();
            this.pieceKeys = new int[keyCount];
            this.pieceWeights = new float[keyCount];
            for (int i = 0; i < keyCount; i++)
            {
                this.pieceKeys[i] = dataStream.readInt();
                this.pieceWeights[i] = dataStream.readFloat();
            }

            return 1;
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    public static void loadAllPieces()
    {
        loadedTracks = new Vector();
        // Tries /piece1.lrs to /piece99.lrs and stops at the first one that fails, so the files
        // must be numbered without gaps.
        for (int i = 1; i < 100; i++)
        {
            TrackLoader fragment = new TrackLoader();
            if (fragment.loadTrack("/piece" + i + ".lrs") <= 0)
            {
                break;
            }
            loadedTracks.addElement(fragment);
        }
    }

    public static void loadStoryTrack()
    {
        loadedTracks = new Vector();
        // Level.level is zero-based here, so level 0 loads /level_1.lrs.
        int trackNumber = Level.level + 1;
        TrackLoader fragment = new TrackLoader();
        String path = "/level_" + trackNumber + ".lrs";
        if (fragment.loadTrack(path) > 0)
        {
            System.out.println("TrackFragment.InitForStory: " + path);
            loadedTracks.addElement(fragment);
        }
    }

    public static void loadFirstTrack()
    {
        loadedTracks = new Vector();
        TrackLoader fragment = new TrackLoader();
        if (fragment.loadTrack("/level_" + 1 + ".lrs") > 0)
        {
            loadedTracks.addElement(fragment);
        }
    }
}
