/*
 * Maintains a horizontal chain of track pieces and a list of obstacles for the running level.
 * Pieces are laid end to end from x 0 using LevelTile widths and gaps, and heightAt turns an x
 * position into a surface height through segmentIndexAt. LevelTile.initTiles must have run first.
 */
package dormerix.gameplay;

import java.util.Vector;

public final class Track {
	public Vector segments;
	public Vector obstacles;

	public Track() {
		this.segments = new Vector();
		this.obstacles = new Vector();
	}

	public final void appendSegment(int typeHint) {
		int count = this.segments.size();
		TrackPiece last;
		TrackPiece piece;

		if (count == 0) {
			last = new TrackPiece();
			last.pieceIndex = 0;
			last.x = 0.0F;
			last.y = 512.0F;
			this.segments.addElement(last);
			return;
		}

		last = (TrackPiece) this.segments.elementAt(count - 1);
		piece = new TrackPiece();
		piece.pieceIndex = 0;
		// Each piece starts where the previous one ends, so with 512-wide tiles the pieces sit at
		// x 0, 512, 1024 and so on.
		piece.x = last.x + LevelTile.tiles[last.pieceIndex].width;
		float minSpacing = LevelTile.tileGaps[last.pieceIndex][piece.pieceIndex];
		piece.y = last.y + minSpacing;
		this.segments.addElement(piece);
	}

	public final float heightAt(float xPos) {
		int index = segmentIndexAt(xPos);

		if (index >= 0) {
			TrackPiece piece = (TrackPiece) this.segments.elementAt(index);

			// With the 512 base, 112 height and offsets from initTiles, this gives 512 - 112 - 10
			// = 390 when auto-scrolling and 512 - 390 = 122 otherwise.
			if (Level.autoScroll) {
				return piece.y - LevelTile.tiles[piece.pieceIndex].height
						+ LevelTile.tiles[piece.pieceIndex].yOffset;
			}

			return piece.y + LevelTile.tiles[piece.pieceIndex].yOffset;
		}

		// Sentinel returned when no piece covers xPos.
		return -1.0E+06F;
	}

	public final int segmentIndexAt(float xPos) {
		int count = this.segments.size();

		for (int i = 0; i < count; ++i) {
			TrackPiece piece = (TrackPiece) this.segments.elementAt(i);

			// Both ends are inclusive, so at a shared edge such as x 512 the earlier piece wins.
			if ((piece.x <= xPos)
					&& (piece.x + LevelTile.tiles[piece.pieceIndex].width >= xPos)) {
				return i;
			}
		}

		return -1;
	}

	public final void removeFirstSegments(int count) {
		for (int i = 0; i <= 0; ++i)
			this.segments.removeElementAt(0);
	}

	public final void spawnObstacle(int type, float spawnX, float minY,
			float maxY) {
		Obstacle obstacle = new Obstacle();

		obstacle.activate(0, spawnX, minY, 150.0F);
		this.obstacles.addElement(obstacle);
	}

	public final void removeOldObstacles(float minX) {
		// Walks backwards so that removing an element does not shift the ones still to be visited.
		for (int count = this.obstacles.size(); count-- > 0;) {
			Obstacle obstacle = (Obstacle) this.obstacles.elementAt(count);

			if (obstacle.x < minX - 100.0F)
				this.obstacles.removeElementAt(count);
		}
	}

	public final int checkCollisions(int msPassed) {
		int result = 0;
		int count = this.obstacles.size();

		for (int i = 0; i < count; ++i) {
			Obstacle obstacle = (Obstacle) this.obstacles.elementAt(i);

			// Only obstacles within 100 units of the duck on either side are tested; if several
			// hit, the last positive result in list order is returned, else 0.
			if ((obstacle.x <= Level.duck.xPos - 100.0F)
					|| (obstacle.x >= Level.duck.xPos + 100.0F))
				continue;
			int hit;
			if ((hit = obstacle.checkCollision()) > 0)
				result = hit;
		}

		return result;
	}
}
