/*
 * Holds one track segment's LevelTile index and its x and y position.
 */
package dormerix.gameplay;

public final class TrackPiece {
	public int pieceIndex;
	public float x;
	public float y;
}
