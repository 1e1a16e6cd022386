/*
 * Holds the result of a hit test: a point, whether an interactive object lies there, and an
 * optional source string. The coordinates stay at -1 until a result is set. setResult writes under
 * the object's lock, which the coordinate and interactive getters also take; getSrc and toString
 * read the fields without it.
 */
package com.lanbevia.runaengine.epub;

public final class BDBePubHitTestResult
{
	public String  src;
	public float posX = -1;
	public float posY = -1;
	public boolean interactive = false;

	public synchronized float getPosX() 
	{
		return this.posX;
	}

	public synchronized float getPosY() 
	{
		return this.posY;
	}

	public String getSrc() {
		return src;
	}

	public synchronized boolean hasInteractiveObject()
	{
		return this.interactive;
	}

	public synchronized void setResult(float x, float y, boolean interactive)
	{
		this.posX = x;
		this.posY = y;
		this.interactive = interactive;
	}
	
	/**
	 * The nested setResult call takes the same lock again (Java locks are reentrant), so the
	 * point, flag and src are all written within one hold of the lock.
	 */
	public synchronized void setResult(float x, float y, boolean interactive, String src)
	{
		setResult(x, y, interactive);
		this.src = src;
	}

	@Override
	public String toString() 
	{
		return "[POINT=(" + posX + ", " + posY + "), "
					  +"interactive=" + interactive 
					  +"]";
	}
}
