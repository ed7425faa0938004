package dormerix.gameplay;

/**
 * A single obstacle placed on the track, drawn with an {@link ObstacleSprite}.
 */
public final class Obstacle {
    /**
     * The sprite instance defining this obstacle's appearance and dimensions.
     */
    private ObstacleSprite type;
    /**
     * World X position of this obstacle.
     */
    public float x;
    /**
     * Y position of the base of this obstacle.
     */
    private float baseY;
    /**
     * Vertical offset from {@link #baseY} for positioning.
     */
    private float offsetY;
    /**
     * True if this obstacle is currently active in the game world.
     */
    private boolean active;
    /**
     * Set when this obstacle is positioned and ready for interaction.
     */
    private boolean ready;

    /**
     * Activates this obstacle at the given world position.
     *
     * @param type       index into {@link ObstacleSprite#instances}
     * @param x          world X position
     * @param baseY      base Y position, stored as 384 - baseY
     * @param offsetY    vertical offset from the base position
     */
    public final void activate(int type, float x, float baseY, float offsetY) {
        // set object type and data
        this.type = ObstacleSprite.instances[type];
        this.x = x;
        // Inputs are flipped against 384; for example, 150 gives baseY 234.
        this.baseY = 384 - baseY;
        this.offsetY = offsetY;
        this.active = true;
        this.ready = true;
	}

	/**
	 * Checks the duck's bounding box against this obstacle.
	 * @return 0 - no horizontal overlap, 1 - overlap without hit, 2 - hit
	 */
	public final int checkCollision()
	{
		// is this object ready and active?
		if(this.active && this.ready)
		{
			// do a hit check with the duck
			if(Level.duck.bboxRight >= this.x+this.type.collisionLeft && Level.duck.bboxLeft <= this.x+this.type.collisionRight)
			{
				// A hit is the duck's top at or above the upper edge (baseY - offsetY), or its
				// bottom at or below baseY. A hit ends the run.
				if(Level.duck.bboxTop <= this.baseY-this.offsetY || Level.duck.bboxBottom>=this.baseY)
				{
					Level.duck.crash(true);
					return 2;
				}
				// Overlapping horizontally but inside the gap returns 1; Level counts this for
				// scoring.
				return 1;
			}
			return 0;
		}
		// not hit
		return 0;
	}


	/**
	 * Draws both obstacle images using the current camera transform.
	 */
	public final void draw()
	{
		// should the object be drawn?
		if (this.active && this.ready && Level.autoScroll)
		{
			float drawX = this.x - Level.scrollX;
			float drawY = this.baseY - Level.scrollY + Level.horizonY;
			float tx = (Level.zoom * drawX),
					ty = (Level.cameraY + (Level.zoom * drawY));
			// The upper image is raised by the sprite height plus the gap, both scaled by zoom.
			float upperHeight=(this.type.height+this.offsetY)*Level.zoom;
			dormerix.graphics.Graphics.drawImage(this.type.downImage,tx,ty,0,0,1,1);
			if(this.type.downImage!=null)
				dormerix.graphics.Graphics.drawImage(this.type.upImage, tx, ty-upperHeight, 0, 0, 1, 1);
		}
	}
}
