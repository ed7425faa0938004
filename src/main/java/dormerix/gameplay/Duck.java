/*
 * Moves a flapping character along a scrolling track. spawn places it relative to the track
 * surface, flap restarts a ballistic arc from the current height, and update advances either
 * flying state 0 or crashed state 2 each tick. While it flies, its position sets the sprite angle
 * row and the bounding box that Obstacle.checkCollision reads. Touching the track calls crash,
 * which stops box updates and switches to a slide that settles onto the track. loadFrames must run
 * before update or draw, since both index the frame and UV arrays.
 */
package dormerix.gameplay;

/**
 * The player-controlled duck: movement, collision box and drawing.
 */
public final class Duck
{
	/**
	 * Upper clamp for forward speed in units per second; spawn starts speed at slowThreshold,
	 * which equals this value.
	 */
	private static float speedCap=145.0f;

	private static float slowThreshold=145.0f;
	/**
	 * Applied only while crashed; at -600 per second a speed of 145 reaches zero after about 242
	 * ms.
	 */
	private static float crashDeceleration=-300.0f*2;
	private static float accelBoost=2.0f;
	private static float accelRate=700.0f;
	/**
	 * With gravity 1000 a flap's arc peaks after 0.3 s, 45 units from baseY.
	 */
	private static float flapSpeed=300.0f;

	private static float gravity=1000.0f;

	/**
	 * Read by Obstacle.checkCollision; refreshed only in state 0, so after a crash it keeps the
	 * last flying values.
	 */
	public float bboxLeft;
	public float bboxTop;
	public float bboxRight;
	public float bboxBottom;

	public float xPos;
	private float yPos;

	/**
	 * Tilt in radians, clamped to about [-1.571, 0.449]; angleSlot turns it into one of 9 sprite
	 * rows.
	 */
	private float angle;
	private int angleSlot;

	/**
	 * xPos from the previous update, so a distance achievement fires only on the tick that crosses
	 * its mark.
	 */
	private float lastDistance;

	/**
	 * Height the current arc is measured from; flap resets it to yPos.
	 */
	private float baseY;
	public int state;
	/**
	 * Whether the latest step moved upward; decides whether touching the track ends the run.
	 */
	private boolean rising;
	private float jumpAccel;
	private float jumpVel;
	
	private int elapsedMs;
	
	private int frameIndex;
	private int frameCount;
	
	/**
	 * Crash position; the slide starts from here.
	 */
	private float crashX;
	private float crashY;
	private float fallSpeed;
	private float slideRate;
	private float slideY;
	private float slideX;
	/**
	 * Set once a crash has asked Level to start its countdown, so the request is not repeated.
	 */
	private boolean runEnding;

	/**
	 * Per-frame horizontal trim and top inset used by the non-autoScroll bounding box.
	 */
	private UvRect[] uvs=null;
	private dormerix.graphics.Image frames[][]=null;

	private float speed=10.0f;

	private int speedSum=0;

	/**
	 * Shared run score: spawn clears it and Level increments it.
	 */
	public static int score = 0;

	public Duck()
	{
	}

	/**
	 * Loads 9 angle rows of frameCount images from the Career tier folder; tier 2, row 4, index 0
	 * gives /gameplay/CHARACTER/duck_2/duck_4_1.png, because file numbers start at 1.
	 */
	public final void loadFrames()
	{
		this.frameCount=3;

		int tier = Career.getTier();

		this.frames=new dormerix.graphics.Image[9][this.frameCount];
		for(int i=0;i<9;i++)
		{
			for(int j=0;j<this.frameCount;j++)
			{
				this.frames[i][j]=new dormerix.graphics.Image();
				this.frames[i][j]= dormerix.graphics.ImageLoader.loadImage(new StringBuffer().
						append("/gameplay/CHARACTER/duck_").
						append(tier).
						append("/duck_").
						append(i).append("_").
						append(j+1).
						append(".png").
						toString());
			}
		}

		this.uvs=new UvRect[this.frameCount];
		for(int i=0;i<this.frameCount;i++)
		{
			this.uvs[i]=new UvRect();
		}

		// Fractions of a 32-pixel frame.
		this.uvs[0].setUv( 4f/32f, 0.5f/32f,28f/32f,31.5f/32f);
		this.uvs[1].setUv( 3.5f/32f, 0.5f/32f,27.f/32f,31.5f/32f);
		this.uvs[2].setUv( 3.f/32f, 1.5f/32f, 26.f/32f, 31.5f/32f);
	}

	/**
	 * Places the character at x 250 and 150 units off the track height there, in state 0 at base
	 * speed, and clears the run flag and the score.
	 */
	public final void spawn(float xStart)
	{
		this.state=0;
		this.elapsedMs=0;
		this.xPos=250;
		this.yPos=Level.lanes.heightAt(this.xPos)-150;

		this.baseY=Level.lanes.heightAt(this.xPos)-150;

		this.speed=Duck.slowThreshold;
		this.speedSum = 0;
		this.runEnding=false;
		score = 0;
	}

	/**
	 * When the current screen's name is GetReadyScreen, the flap also calls that screen's onStart.
	 */
	public final void flap()
	{
		if(dormerix.ui.Screen.getCurrent().getName()=="GetReadyScreen")
		{
			dormerix.ui.Screen.getCurrent().onStart();
		}
		this.state=0;
		this.elapsedMs=0;
		this.frameIndex=0;
		this.baseY=this.yPos;
		this.rising = true;
		this.jumpAccel=Duck.gravity;
		this.jumpVel=Duck.flapSpeed;
	}

	/**
	 * Enters state 2 only once and copies the position into the slide fields; a later call with
	 * endRun true can still start the countdown if the first crash did not.
	 */
	public final void crash(boolean endRun)
	{
		if(state!=2
				|| state==2 && endRun && !this.runEnding)
		{
			if(state!=2)
			{
				state=2;
				this.elapsedMs=0;
				this.frameIndex=0;
				this.crashX=this.xPos;
				this.crashY=this.yPos;
				this.fallSpeed=0.0f;
				this.slideRate=1.0f;
				this.slideY=this.crashY;
				this.slideX=this.crashX;
			}
			this.runEnding=endRun;
			if(this.runEnding)
			{
				Level.startCountdown(false);
			}
		}
	}

	public final void update(int msPassed)
	{
		int deltaMs;
		float deltaSecs;
		
		if(this.state==0)
		{
			this.elapsedMs+=(deltaMs=msPassed);
			deltaSecs=this.elapsedMs/1000.0f;

			this.speedSum+=deltaMs;
			if(this.speed<Duck.slowThreshold)
				this.speed+=Duck.accelRate*(deltaMs)/1000.0f;
			else
				this.speed+=Duck.accelBoost*(deltaMs)/1000.0f;
			if(this.speed>Duck.speedCap)
				this.speed=Duck.speedCap;
			this.xPos+=this.speed*msPassed/1000.0f;
						
			// Closed-form arc from elapsedMs: at t=0.5 s, 300*0.5 - 1000*0.25/2 gives 25 units
			// from baseY.
			float selfPos=-(this.jumpAccel*(deltaSecs)*(deltaSecs)/2.0f);
			float selfVel=this.jumpVel*(deltaSecs);
			
			float nextYPos;
			// autoScroll flips the sign, so the same arc runs toward smaller Y.
			if(Level.autoScroll)
			{
                nextYPos = this.baseY - (selfVel + selfPos);
            }
			else
			{
                nextYPos = this.baseY + (selfVel + selfPos);
            }
			// A 5-unit step upward gives tan(15°), about 0.268.
			float forwardAngle=(float)Math.tan(Math.toRadians(3*(this.yPos-nextYPos)));
			this.angle=forwardAngle;
			if(this.angle>0.4487989505128276)
				this.angle=0.44879895f;
			else if(this.angle<-1.5707963267948966)
				this.angle=-1.5707964f;
			
			// 0 radians gives (120-90)/15 = row 2, 0.449 gives row 0, and -pi/2 gives row 8.
			this.angleSlot=(int)((120.0-(Math.toDegrees(this.angle)+90.0))/15.0);
			if(this.angleSlot>=9) this.angleSlot=8;
			if(Level.autoScroll)
			{
				if(nextYPos>this.yPos)
					this.rising = false;
				else
					this.rising = true;
			}
			else
			{
				if (nextYPos < this.yPos)
					this.rising = false;
				else
					this.rising = true;
			}
						
			this.yPos=nextYPos;
			
			// Runs at 30 frames per second: 1000/30 is 33 in integer math, so at 100 ms (100/33)%3
			// = 0.
			this.frameIndex=(this.elapsedMs/(1000/30))%this.frameCount;
			// The track height minus 15 (30/2 in integer math) is a limit that flight may not
			// pass.
			float lowestY=Level.lanes.heightAt(this.xPos)-30/2;
			if(Level.autoScroll)
			{
				// Passing the limit while falling snaps to it and ends the run; passing it while
				// rising crashes without ending the run.
				if (this.yPos > lowestY) {
					if (!this.rising) {
						this.yPos = lowestY;
						crash(true);
					} else
						crash(false);
				}
			}
			else if(this.yPos < lowestY)
			{
				if (!this.rising) {
					this.yPos = lowestY;
					crash(true);
				} else
					crash(false);
			}

			
		}
		else if(this.state==2)
		{
			this.elapsedMs+=(deltaMs=msPassed);

			this.speed+=Duck.crashDeceleration*(deltaMs)/1000.0f;
			if(this.speed<0.0f)
				this.speed=0.0f;
			this.xPos+=this.speed*msPassed/1000.0f;

			this.slideX+=this.slideRate*this.speed*deltaMs/1000.0f;
			deltaSecs=deltaMs/1000.0f;
			// The slide settles on the track height itself, without the 15-unit flight margin.
			float lowestY=Level.lanes.heightAt(this.slideX);
			if(this.angle>-1.5f)
			{
				this.angle-=deltaSecs*5.0f;
			}
			this.angleSlot=(int)((120.0-(Math.toDegrees(this.angle)+90.0))/15.0);
			if(this.angleSlot>=9) this.angleSlot=8;
			if(Level.autoScroll)
			{
				if(lowestY>this.slideY)
				{
					// Falls toward the track at 2000 units/s², then is snapped so it never passes
					// it.
					this.fallSpeed+=2000.0f*deltaSecs;
					this.slideY+=this.fallSpeed*deltaSecs;
				}
				else
				{
					this.fallSpeed=0.0f;
				}
				if(this.slideY>lowestY)
				{
					this.slideY=lowestY;
				}
			}
			else
			{
				if(lowestY<this.slideY)
				{
					this.fallSpeed+=2000.0f*deltaSecs;
					this.slideY-=this.fallSpeed*deltaSecs;
				}
				else
				{
					this.fallSpeed=0.0f;
				}
				if(this.slideY<lowestY)
				{
					this.slideY=lowestY;
				}
			}
			frameIndex=0;
		}

		// If one update crosses both marks, only achievement 7 unlocks.
		if(Level.mode==1) {
			if(this.lastDistance<40000 && this.xPos>=40000)
				Achievements.unlock(7);
			else if(this.lastDistance<100000 && this.xPos>=100000)
				Achievements.unlock(8);
		}

		this.lastDistance=this.xPos;

		if(Level.autoScroll)
		{
			if(this.state==0)
			{
				this.bboxLeft=this.xPos-48;
				this.bboxTop=this.yPos-48;
				this.bboxRight=this.xPos+48;
				this.bboxBottom=this.yPos;
			}
		}
		else
		{
			if(this.state==0)
			{
				// Frame 0 has u0 = 0.125, which gives a left edge of xPos-24+6 = xPos-18.
				this.bboxLeft=this.xPos-24+this.uvs[this.frameIndex].u0*48;
				this.bboxTop=this.yPos+48-this.uvs[this.frameIndex].v0*48;
				this.bboxRight=this.xPos-24+this.uvs[this.frameIndex].u1*48;
				this.bboxBottom=this.yPos+48;
			}
		}

	}

	public final void draw()
	{
		if(this.state == 2)
		{
			// While crashed the sprite is drawn at the slide position, not at xPos and yPos.
			float drawX = this.slideX - 24 - Level.scrollX;
			float drawY = this.slideY - 48 - Level.scrollY + Level.horizonY;
			dormerix.graphics.Graphics.drawImage(frames[angleSlot][frameIndex], 0 + (Level.zoom * drawX), (Level.cameraY + (Level.zoom * drawY)), 0, 0, 1, 1);
			return;
		}
		dormerix.graphics.Image image = this.frames[angleSlot][frameIndex];
		float drawX = this.xPos - 24 - Level.scrollX;
		float drawY = this.yPos - 48 - Level.scrollY + Level.horizonY;
		dormerix.graphics.Graphics.drawImage(image, 0 + (Level.zoom * drawX), (Level.cameraY + (Level.zoom * drawY)), 0, 0, 1, 1);
	}
}
