/*
 * Stores a frame's left, top and right texture fractions for collision box trimming.
 */
package dormerix.gameplay;

final class UvRect
{

	public float u0;
	public float v0;
	public float u1;

	public UvRect()
	{
		this.u0=0.0f;
		this.v0=0.0f;
		this.u1=1.0f;
	}

	public final void setUv(float u0,float v0,float u1,float v1)
	{
		this.u0=u0;
		this.v0=v0;
		this.u1=u1;
	}
}
